/*
 * Builds a group that holds a google_plus.svg icon, a greeting text and the signed-in player's
 * first name. All of them are sized from a base of 17% of the screen width. The constructor
 * creates the three items, passes each to b, and ends by calling hideHud. refresh passes true to a
 * when showPlayerName set a name, and calls hideHud otherwise. The name text is repositioned on
 * every successful refresh because that expression reads the text object after its content
 * changes.
 */
package pl.alrora.squarge.play;

import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.dialog.Fonts;

public class PlayerHud extends org.andengine.c.a_2 {

    private final int size;
    private final GameActivity activity;
    private final b_2 nameText;
    private final b_2 greetingText;
    private final org.andengine.c.e.a_2 googleIcon;

    public PlayerHud(GameActivity activity) {
        // On a 1080-wide screen, size is (int) 183.6 = 183. Integer division then gives a greeting
        // font of 45 and a name font of 61.
        this.size = (int) (GameState.getScreenWidth() * 0.17f);
        this.activity = activity;
        this.googleIcon = createGoogleIcon();
        this.greetingText = createGreetingText(Fonts.createColoredFont("RobotoBlack", size / 4, new org.andengine.e.d.a_2(0.392f, 0.392f, 0.392f, 0.6f), 16));
        this.nameText = createNameText(Fonts.createColoredFont("RobotoCondensed", size / 3, new org.andengine.e.d.a_2(0.392f, 0.392f, 0.392f, 0.6f), 16));
        this.b(googleIcon);
        this.b(greetingText);
        this.b(nameText);
        this.hideHud();
    }

    public void refresh() {
        if (showPlayerName()) {
            this.a(true);
        } else {
            this.hideHud();
        }
    }

    public void hideHud() {
        this.a(false);
    }

    // Shows the first word of the signed-in player's name, shortened with an ellipsis when too long.
    private boolean showPlayerName() {
        boolean result = false;
        if (activity.getGamesService().getApiClient().isConnected()) {
            Player player = Games.Players.getCurrentPlayer(this.activity.getGamesService().getApiClient());
            String name = player.getDisplayName();
            // Keeps only the text before the first space; a space at index 0 fails the check and
            // leaves the name whole.
            int space = name.indexOf(' ');
            if (space > 0) {
                name = name.substring(0, space);
            }
            // An 11-character name is kept as it is. A 12-character name such as "ABCDEFGHIJKL"
            // becomes its first 10 characters plus an ellipsis, "ABCDEFGHIJ…".
            if (name.length() > 11) {
                name = name.substring(0, 10) + "\u2026";
            }
            this.nameText.a(name);
            // The same expression used in createNameText is applied again, since it depends on the
            // text object's x() after the new name is set.
            this.nameText.b((GameState.getScreenWidth() - this.size) - this.nameText.x());
            result = true;
        }
        return result;
    }

    private b_2 createNameText(
            org.andengine.opengl.a.a_2 font) {
        // The initial string has 17 characters, more than any name showPlayerName sets, which is
        // at most 11 characters including the ellipsis.
        b_2 name = new b_2(0.0f, 0.0f, font, "abcdefghijklmnopr", this.activity.m());
        name.b((GameState.getScreenWidth() - this.size) - name.x());
        // With size 183 this passes 102.48, below the greeting's 54.9 set in createGreetingText.
        name.c(this.size * 0.56f);
        return name;
    }

    private b_2 createGreetingText(
            org.andengine.opengl.a.a_2 font) {
        String hello = activity.getResources().getString(R.string.user_hello);
        b_2 greeting = new b_2(0.0f, 0.0f, font, hello, this.activity.m());
        greeting.b((GameState.getScreenWidth() - this.size) - greeting.x());
        greeting.c(this.size * 0.3f);
        return greeting;
    }

    private org.andengine.c.e.a_2 createGoogleIcon() {
        org.andengine.opengl.c.a.a.c textureAtlas = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(), this.size, this.size,
                org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
        org.andengine.opengl.c.c.c textureItemSource = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(textureAtlas,
                this.activity, "google_plus.svg", this.size, this.size);
        // If loading fails, only a debug log line is written, and the icon is still built from
        // textureItemSource.
        try {
            textureAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
            textureAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {
            // Cannot load texture from google_plus.svg
            Log.d("Debug", "Error occured while loading google_plus.svg image.");
        }
        // With a 1080-wide screen and size 183, iconX is 1069.2 - 183 = 886.2.
        final float iconX = GameState.getScreenWidth() * 0.99f - this.size;
        final float iconY = GameState.getScreenHeight() * 0.01f;
        return new org.andengine.c.e.a_2(iconX, iconY, textureItemSource, this.activity.m());
    }

}

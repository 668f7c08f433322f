/*
 * A menu button that is selectable only on the MENU screen. When activated, it either asks for a
 * player name first or starts a game straight away.
 */
package pl.alrora.squarge.menu;

import org.andengine.opengl.a.a_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.ui.dialog.MenuButton;

class PlayItem extends MenuButton {
    final MainMenuScene scene;

    PlayItem(MainMenuScene scene, String name, String tint, GameActivity activity, a_2 font) {
        super(name, tint, activity, font);
        this.scene = scene;
    }

    @Override
    public boolean isSelectable() {
        return Screen.MENU == GameState.getScreen();
    }

    @Override
    public boolean onActivated() {
        // While the input lock is set, activation does nothing and reports false.
        if (!GameState.isInputLocked()) {
            // Without a player name, ask for one first
            if (Settings.getSetting(SettingKey.playerName).equals("")) {
                // The dialog runs on the Android UI thread through runOnUiThread, and this path
                // does not start a game.
                activity.runOnUiThread(new NameDialogRunnable(this));
            } else {
                // Reached only when a non-empty player name is stored.
                this.scene.startGame(true, false);
            }
            // True is returned on both paths, whether the dialog was queued or the game started.
            return true;
        }
        return false;
    }
}

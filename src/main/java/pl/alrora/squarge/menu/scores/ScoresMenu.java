/*
 * Holds the leaderboards and achievements buttons for the highscores host and stacks them in a
 * column. The constructor builds the leaderboards button first because the achievements button
 * reuses its font, then attaches and lays out both. getTouchAreas returns the same two buttons,
 * and each button reads host for its selection check and login request.
 */
package pl.alrora.squarge.menu.scores;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.menu.HighscoresScene;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.dialog.MenuButton;

public class ScoresMenu extends ScoreScene {
    private final GameActivity activity;
    final HighscoresScene host;
    private final MenuButton leaderboardsItem;
    private final MenuButton achievementsItem;

    public ScoresMenu(HighscoresScene host, GameActivity parent) {
        super(parent.m());
        this.activity = parent;
        this.host = host;

        leaderboardsItem = createLeaderboardsItem();
        achievementsItem = createAchievementsItem(leaderboardsItem.getFont());

        attachChildren(leaderboardsItem, achievementsItem);
        layoutButtons(leaderboardsItem, achievementsItem);
    }

    @Override
    public org.andengine.c.c.d[] getTouchAreas() {
        return new org.andengine.c.c.d[]{leaderboardsItem, achievementsItem};
    }

    public void showMessage(String message) {
        this.messageText = new b_2(0.0f, 0.0f, this.titleFont, message, this.vertexBufferManager);
        attachChildren(this.messageText);
        this.messageText.a(new org.andengine.e.d.a_2(0.596f, 0.8f, 0.0f));
    }

    private void layoutButtons(MenuButton... buttons) {
        // The column starts at a third of the screen height.
        float y = GameState.getScreenHeight() * 0.33f;
        for (MenuButton button : buttons) {
            if (button.c()) {
                // The value passed is (screen width - button width) / 2, for example (1200 - 400)
                // / 2 = 400.
                button.b((GameState.getScreenWidth() - button.getWidth()) / 2.0f);
                button.c(y);
                // Each placed button adds 1.3 times its height to Y, so a 60-px button puts the
                // next one 78 px further on.
                y += button.getHeight() * 1.3f;
            }
        }
    }

    private MenuButton createLeaderboardsItem() {
        return new LeaderboardsItem(this, "leaderboards", "grey", this.activity);
    }

    private MenuButton createAchievementsItem(org.andengine.opengl.a.a_2 font) {
        return new AchievementsItem(this, "achievements", "green", this.activity, font);
    }
}

/*
 * A button that opens the games service's achievements view when its API client is connected, and
 * otherwise asks the host to log in. It is selectable only on HIGHSCORES while the host's selected
 * index is 2.
 */
package pl.alrora.squarge.menu.scores;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class AchievementsItem extends MenuButton {
    final ScoresMenu menu;

    AchievementsItem(ScoresMenu menu, String name, String tint, GameActivity activity, org.andengine.opengl.a.a_2 font) {
        super(name, tint, activity, font);
        this.menu = menu;
    }

    @Override
    public boolean isSelectable() {
        return Screen.HIGHSCORES == GameState.getScreen() && menu.host.getSelectedIndex() == 2;
    }

    @Override
    public boolean onActivated() {
        // Ignored while the input lock is set.
        if (!GameState.isInputLocked()) {
            // Connection is checked on every press, so after a later successful login the next
            // press shows achievements.
            if (activity.getGamesService().getApiClient().isConnected()) {
                activity.getGamesService().showAchievements();
            } else {
                menu.host.onLoginRequested();
            }
            return true;
        }
        return false;
    }
}

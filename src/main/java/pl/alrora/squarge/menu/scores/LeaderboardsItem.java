/*
 * A button that opens the games service's leaderboards when its API client is connected, and
 * otherwise asks the host to log in. It is selectable only on HIGHSCORES while the host's selected
 * index is 2.
 */
package pl.alrora.squarge.menu.scores;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class LeaderboardsItem extends MenuButton {
    final ScoresMenu menu;

    LeaderboardsItem(ScoresMenu menu, String name, String tint, GameActivity activity) {
        // No font is passed here; ScoresMenu takes this button's getFont() for the achievements
        // button.
        super(name, tint, activity);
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
            if (activity.getGamesService().getApiClient().isConnected()) {
                activity.getGamesService().showLeaderboards();
            } else {
                menu.host.onLoginRequested();
            }
            return true;
        }
        return false;
    }
}

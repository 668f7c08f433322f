/*
 * Gives other classes access to the activity's gameHelper: the API client, sign-in and sign-out,
 * the leaderboards and achievements screens, and the sign-in button. Button changes go through
 * runOnUiThread with the small runnables. In showSignInButton, refreshSignInState is called right
 * after posting, so it can run before the button change when called off the UI thread.
 */
package pl.alrora.squarge.play;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import pl.alrora.squarge.GameActivity;

public class GamesServiceHelper {

    final GameActivity activity;

    public GamesServiceHelper(GameActivity activity) {
        this.activity = activity;
    }

    public GoogleApiClient getApiClient() {
        return this.activity.gameHelper.getApiClient();
    }

    public void signIn() {
        this.activity.gameHelper.signIn();
    }

    public void signOut() {
        this.activity.gameHelper.signOut();
    }

    public void hideSignInButton() {
        this.activity.runOnUiThread(new HideSignInRunnable(this));
    }

    public void showLeaderboards() {
        // 5005 here and 5555 below are the request codes the activity receives back for these
        // screens.
        this.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(this.activity.gameHelper.getApiClient()), 5005);
    }

    public void showAchievements() {
        this.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.activity.gameHelper.getApiClient()), 5555);
    }

    public void showSignInButton() {
        this.activity.runOnUiThread(new ShowSignInRunnable(this));
        this.activity.refreshSignInState();
    }

}

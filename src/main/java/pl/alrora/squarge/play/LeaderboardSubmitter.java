/*
 * Submits the finished game's figures to Google Play Games leaderboards: score, largest match,
 * highest combination points, shakes, game length, moves, failed moves and score at thousand.
 * submitAll is the entry point and does nothing when the API client is not connected. Each
 * submitter skips a zero value, so a game without shakes sends no shake entry. Leaderboard ids
 * come from string resources through the Resources captured in the constructor.
 */
package pl.alrora.squarge.play;

import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.feedback.GameSession;

public class LeaderboardSubmitter {

    private final GameSession stats;
    private final Resources resources;
    private final GoogleApiClient client;

    /**
     * The client is fetched once here, so a submitter stays tied to the client object the games
     * service had at construction.
     */
    public LeaderboardSubmitter(GameActivity activity, GameSession stats) {
        this.stats = stats;
        resources = activity.getResources();
        client = activity.getGamesService().getApiClient();
    }

    /**
     * The calls are independent of each other: each reads its own value from the session and skips
     * only itself when that value is zero.
     */
    public void submitAll() {
        if (client.isConnected()) {
            submitBestScore();
            submitElementsInCombination();
            submitPointsInCombination();
            submitShakes();
            submitLongestGame();
            submitMoves();
            submitFailedMoves();
            submitFastestThousand();
        }
    }

    private void submitBestScore() {
        if (stats.getScore().getScore() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_bestScore), stats.getScore().getScore());
        }
    }

    private void submitElementsInCombination() {
        if (stats.getScore().getLargestMatch() != 0) {
            // This is the same largest-match value that AchievementUnlocker.updateBombAchievements
            // compares against 9 through 18.
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_elementsInCombination), stats.getScore().getLargestMatch());
        }
    }

    private void submitPointsInCombination() {
        if (stats.getScore().getHighestPoints() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_pointsInCombination), stats.getScore().getHighestPoints());
        }
    }

    private void submitShakes() {
        if (stats.getShakeDetector().getShakeCount() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_shakes), stats.getShakeDetector().getShakeCount());
        }
    }

    private void submitLongestGame() {
        // The guard tests the elapsed seconds, but the submitted value is in milliseconds.
        if (stats.getTimeBar().getElapsedSeconds() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_longestGame), stats.getTimeBar().getElapsedMillis());
        }
    }

    private void submitMoves() {
        if (stats.getBoard().getMovesCount() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_moves), stats.getBoard().getMovesCount());
        }
    }

    private void submitFailedMoves() {
        if (stats.getBoard().getFailedMovesCount() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_failedMoves), stats.getBoard().getFailedMovesCount());
        }
    }

    private void submitFastestThousand() {
        if (stats.getScore().getScoreAtThousand() != 0) {
            Games.Leaderboards.submitScore(client, resources.getString(R.string.leaderboard_fastestThousand), stats.getScore().getScoreAtThousand());
        }
    }

}

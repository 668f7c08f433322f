/*
 * Reports the end of a game to Google Play Games achievements. It reads this game's time bar,
 * board and score from a GameSession, and lifetime totals from GameStatistics. checkAchievements
 * runs the games-count, long-game, total-time, move-accuracy and move-count updates together,
 * while unlockRedFerrari, updateShakeAchievements and updateBombAchievements are called on their
 * own. Each public entry does nothing when the API client is not connected, and the private
 * helpers rely on their caller for that check. Achievement ids are read from string resources.
 */
package pl.alrora.squarge.play;

import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.database.Achievement;
import pl.alrora.squarge.feedback.GameSession;
import pl.alrora.squarge.feedback.GameStatistics;

public class AchievementUnlocker {

    private final GameSession stats;
    private final Resources resources;
    /**
     * Taken once in the constructor, so this instance keeps using whatever client object the games
     * service returned at that moment.
     */
    private final GoogleApiClient client;

    public AchievementUnlocker(GameActivity activity, GameSession stats) {
        this.stats = stats;
        resources = activity.getResources();
        client = activity.getGamesService().getApiClient();
    }

    public void checkAchievements() {
        if (client.isConnected()) {
            updateGamesAchievements();
            updateLongGameAchievements();
            updateTimeAchievements();
            updateMoveAchievements();
            updateIronFingerAchievement();
        }
    }

    /**
     * Each tier is an incremental achievement that gets one step per call only while the lifetime
     * games count is below its cutoff. A player at 45 games still steps lieutenant, major and
     * zombie, but no longer private or sergeant.
     */
    private void updateGamesAchievements() {
        double gamesPlayed = GameStatistics.getStat(Achievement.gamesCount);
        if(gamesPlayed < 10.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_private), 1);
        }
        if(gamesPlayed < 40.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_sergeant), 1);
        }
        if(gamesPlayed < 100.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_lieutenant), 1);
        }
        if(gamesPlayed < 200.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_major), 1);
        }
        if(gamesPlayed < 500.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_zombie), 1);
        }
    }

    /**
     * The length thresholds nest, so a 250-second game unlocks sleepySloth, rushingOstrich and
     * olimpicRabbit in the same pass. The unlock calls are sent again for every game that
     * qualifies.
     */
    private void updateLongGameAchievements() {
        if (stats.getTimeBar().getElapsedSeconds() > 40) {
            Games.Achievements.unlock(client, resources.getString(R.string.achievement_sleepySloth));
        }
        if (stats.getTimeBar().getElapsedSeconds() > 120) {
            Games.Achievements.unlock(client, resources.getString(R.string.achievement_rushingOstrich));
        }
        if (stats.getTimeBar().getElapsedSeconds() > 240) {
            Games.Achievements.unlock(client, resources.getString(R.string.achievement_olimpicRabbit));
        }
        if (stats.getTimeBar().getElapsedSeconds() > 360) {
            Games.Achievements.unlock(client, resources.getString(R.string.achievement_unstoppableElephant));
        }
    }

    private void updateTimeAchievements() {
        double totalTime = GameStatistics.getStat(Achievement.totalGameTime);
        // Integer division drops an odd second: 41 elapsed seconds give 20 steps, and a game under
        // 2 seconds gives 0 steps.
        int halfSeconds = stats.getTimeBar().getElapsedSeconds() / 2;
        // These use the same cutoff scheme as the games count, but against the lifetime
        // totalGameTime statistic.
        if(totalTime < 600.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_consolationPrize), halfSeconds);
        }
        if(totalTime < 1800.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_bronzeMedal), halfSeconds);
        }
        if(totalTime < 7200.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_silverMedal), halfSeconds);
        }
        if(totalTime < 18000.0) {
            Games.Achievements.increment(client, resources.getString(R.string.achievement_goldMedal), halfSeconds);
        }
    }

    /**
     * Unlike the private helpers, this checks the connection itself. It unlocks only when fewer
     * than 5 whole seconds have elapsed on the time bar at the moment of the call.
     */
    public void unlockRedFerrari() {
        if(client.isConnected() && stats.getTimeBar().getElapsedSeconds() < 5) {
            Games.Achievements.unlock(client, resources.getString(R.string.achievement_redFerrari));
        }
    }

    public void updateShakeAchievements() {
        if (client.isConnected()) {
            // Each tier steps by one while the lifetime shake count is below 3, 10 or 20
            // respectively.
            double shakes = GameStatistics.getStat(Achievement.shackesCount);
            if (shakes < 3.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_onTheTrampoline), 1);
            }
            if (shakes < 10.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_turbulence), 1);
            }
            if (shakes < 20.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_earthquake), 1);
            }
        }
    }

    private void updateMoveAchievements() {
        if (stats.getBoard().getMovesCount() != 0) {
            int failedMoves = stats.getBoard().getFailedMovesCount();
            int totalMoves = stats.getBoard().getMovesCount();
            // Share of moves that did not fail. For example, 20 moves with 2 failed give 18 / 20 *
            // 100 = 90.0, which steps luckyBeggar and veteran but not sapper. The zero check above
            // keeps the division from using a zero total.
            double percent = (double) (totalMoves - failedMoves) / (double) totalMoves * 100;
            if (percent >= 75.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_luckyBeggar), 1);
            }
            if (percent >= 90.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_veteran), 1);
            }
            if (percent >= 95.0) {
                Games.Achievements.increment(client, resources.getString(R.string.achievement_sapper), 1);
            }
        }
    }

    /**
     * The largest-match thresholds nest, so a 15-element match unlocks petard, bomb and tnt
     * together.
     */
    public void updateBombAchievements() {
        if (client.isConnected()) {
            if(stats.getScore().getLargestMatch() >= 9) {
                Games.Achievements.unlock(client, resources.getString(R.string.achievement_petard));
            }
            if(stats.getScore().getLargestMatch() >= 12) {
                Games.Achievements.unlock(client, resources.getString(R.string.achievement_bomb));
            }
            if(stats.getScore().getLargestMatch() >= 15) {
                Games.Achievements.unlock(client, resources.getString(R.string.achievement_tnt));
            }
            if(stats.getScore().getLargestMatch() >= 18) {
                Games.Achievements.unlock(client, resources.getString(R.string.achievement_armagedon));
            }
        }
    }

    private void updateIronFingerAchievement() {
        if(stats.getBoard().getMovesCount() > 0) {
            // Steps by the whole move count of this game, so 37 moves add 37 steps; a game with no
            // moves sends nothing.
            Games.Achievements.increment(client, resources.getString(R.string.achievement_ironFinger), stats.getBoard().getMovesCount());
        }
    }

}

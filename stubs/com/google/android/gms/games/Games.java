// Stand-in for Google Play games' entry points: plain replacement, not the real library.
// Achievements and leaderboards are kept in the client; the "show" intents open nothing real.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final PlayersApi Players = new PlayersApi();

    private Games() {
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient client, String id) {
            client.getPlayer();
            client.unlocked.add(id);
        }

        public void increment(GoogleApiClient client, String id, int numSteps) {
            client.getPlayer();
            client.steps.merge(id, numSteps, Integer::sum);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            client.getPlayer();
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.getPlayer();
            // The last score replaces the kept one even when it is lower, whereas a Play games
            // leaderboard keeps the player's best.
            client.scores.put(leaderboardId, score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            client.getPlayer();
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            return client.getPlayer();
        }
    }
}

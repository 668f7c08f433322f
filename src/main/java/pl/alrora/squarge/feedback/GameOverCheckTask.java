/*
 * Runnable that GameSession.onGameOver posts to the UI thread. When the tutorial flag is clear and
 * the target check passes, it saves statistics, then the score under the stored player name, then
 * checks achievements and submits leaderboards.
 */
package pl.alrora.squarge.feedback;

class GameOverCheckTask implements Runnable
{
    final GameSession session;

    GameOverCheckTask(GameSession n)
    {
        session = n;
    }

    @Override
    public void run()
    {
        // results are only stored when the score still matches its target
        if (!GameState.isTutorialShown() && (session.score.getScore() + session.score.getDefaultTarget()) == session.score.getScoreTarget())
        {
            session.saveStatistics();
            session.saveScore(Settings.getSetting(SettingKey.playerName));
            session.achievementUnlocker.checkAchievements();
            session.leaderboardSubmitter.submitAll();
        }
    }

}

/*
 * Owns one round's board, time bar, score display, achievement and leaderboard helpers, shake
 * detector and sound manager, and routes game events between them. onMove plays feedback and adds
 * points. ScoreDisplay calls levelUp once a target is passed. onGameOver ends the round and posts
 * GameOverCheckTask to store the results. reset prepares a fresh round, and updateColors asks each
 * part to refresh, the board only during a round.
 */
package pl.alrora.squarge.feedback;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.base.Panel;
import pl.alrora.squarge.base.PausableHandler;
import pl.alrora.squarge.database.AchievementsTable;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.play.AchievementUnlocker;
import pl.alrora.squarge.play.LeaderboardSubmitter;
import pl.alrora.squarge.ui.board.BlockBoard;
import pl.alrora.squarge.ui.board.Board;
import pl.alrora.squarge.ui.board.BoardPanel;

public class GameSession {

    private final GameActivity activity;
    private final SceneManager sceneManager;
    private final Board board;
    private final Panel boardPanel;
    private final TimeBar timeBar;
    final ScoreDisplay score;
    final AchievementUnlocker achievementUnlocker;
    final LeaderboardSubmitter leaderboardSubmitter;
    private final ShakeDetector shakeDetector;
    private final SoundManager soundManager;
    private final AchievementsTable statsWriter;

    public GameSession(GameActivity a, SceneManager scenes) {
        activity = a;
        sceneManager = scenes;

        // The strip above the square board is H − W high; the score display starts a quarter of
        // the way down it and, at three quarters of that height, fills the rest. Example: 720 ×
        // 1280 gives a 560 strip, y 140, height 420.
        float scoreHeight = (GameState.getScreenHeight() - GameState.getScreenWidth()) * 1.0f / 4.0f;

        GameDatabaseHelper gameDatabaseHelper = new GameDatabaseHelper(a, new DatabaseSchema(a));
        // Must come before ScoreDisplay, whose constructor calls ColorPalette.getColor and so
        // reads the settings map this loads.
        Settings.initialize(activity, gameDatabaseHelper);

        board = new BlockBoard(this, a.m());
        boardPanel = new BoardPanel(board);
        boardPanel.a(getMargin(), GameState.getScreenHeight() - GameState.getScreenWidth() + getMargin());
        // TimeBar must exist before ScoreDisplay, whose constructor reads session.getTimeBar().
        timeBar = new TimeBar(this, a.m());
        score = new ScoreDisplay(activity.getResources().getString(R.string.score), this, a.m());
        score.getRoot().a(0, scoreHeight);
        achievementUnlocker = new AchievementUnlocker(a, this);
        leaderboardSubmitter = new LeaderboardSubmitter(a, this);
        shakeDetector = new ShakeDetector(a, scenes, this);
        soundManager = new SoundManager(a, scenes.getEngineSoundManager());

        statsWriter = new AchievementsTable(gameDatabaseHelper);
        // Each construction reloads the static Settings and GameStatistics caches from this
        // helper, and AchievementsTable shares it too.
        GameStatistics.initialize(gameDatabaseHelper, statsWriter);
    }

    public void reset() {
        timeBar.restart();
        score.reset();
        board.a(true);
        board.clear();
        board.populate();
        boardPanel.a(true);
        GameState.resetScale();
        GameState.setGameOver(false);
    }

    /**
     * Called from ScoreDisplay.addPoints once the score passes its target; each call resets and
     * accelerates the time bar and multiplies GameState's scale by 0.98.
     */
    public void levelUp() {
        soundManager.showLevelUpFeedback();
        score.levelUp();
        timeBar.reset();
        timeBar.accelerate();
        GameState.shrinkScale();
    }

    public void onMove(int scoreMatches) {
        soundManager.showPointFeedback();
        // While the time bar holds its timer, the feedback still plays but no points are added.
        if (!timeBar.isTimerHeld())
            score.addPoints(scoreMatches);
    }

    public void onPointsAdded(int scoreBonus) {
        timeBar.addTime(scoreBonus);
    }

    public void onGameOver() {
        GameState.setRoundInPlay(false);
        soundManager.showGameOverFeedback();
        // The save runs later on the UI thread; board.finish is called straight after posting,
        // without waiting for it.
        activity.runOnUiThread(new GameOverCheckTask(this));
        board.finish();
    }

    public void goToMenu() {
        // enter() on the game over scene returns the node that detachScene receives.
        sceneManager.detachScene(sceneManager.getGameOverScene().enter());
    }

    public void saveStatistics() {
        GameStatistics.save(this);
        sceneManager.getHighscoresScene().reloadAchievements();
    }

    public void showHighscores() {
        sceneManager.getHighscoresScene().reloadAchievements();
        sceneManager.getHighscoresScene().clearHighscores();
        sceneManager.getHighscoresScene().reloadHighscores();
    }

    public void updateColors() {
        if (GameState.isRoundInPlay())
            board.updateColors();

        timeBar.updateColors();
        score.updateColor();
        sceneManager.getGameOverScene().resetBackdrop();
    }

    public void saveScore(String playerName) {
        // The long score is cast to int for the highscore table.
        sceneManager.getHighscoreTable().saveHighscore(playerName, (int) score.getScore(), score.getLevel());
        sceneManager.getHighscoresScene().reloadHighscores();
    }

    public Board getBoard() {
        return board;
    }

    public ScoreDisplay getScore() {
        return score;
    }

    public TimeBar getTimeBar() {
        return timeBar;
    }

    /**
     * The round's clock, null until the first round starts.
     */
    public PausableHandler getRound() {
        return timeBar.timer;
    }

    public TimeBar getToggle() {
        return timeBar;
    }

    public org.andengine.a.c.c getMusic() {
        return sceneManager.getEngineSoundManager();
    }

    public AchievementUnlocker getAchievementUnlocker() {
        return achievementUnlocker;
    }

    public Panel getBoardPanel() {
        return boardPanel;
    }

    public ShakeDetector getShakeDetector() {
        return shakeDetector;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public float getMargin() {
        // Centres the widest multiple of six that fits the width: for 725, 725/6 truncates to 120,
        // 120 × 6 = 720, 5 is left over, so the margin is 2.5; a width of 720 gives 0.
        return (GameState.getScreenWidth() - (int) (GameState.getScreenWidth() / 6) * 6) / 2f;
    }

}

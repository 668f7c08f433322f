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
    private final Board moves;
    private final Panel scene;
    private final TimeBar gameBoard;
    final ScoreDisplay score;
    final AchievementUnlocker blocks;
    final LeaderboardSubmitter effects;
    private final ShakeDetector controller;
    private final SoundManager toasts;
    private final AchievementsTable statsWriter;

    public GameSession(GameActivity a, SceneManager scenes) {
        activity = a;
        sceneManager = scenes;

        // A quarter of the height above the square board, e.g. (1280 - 720) / 4 = 140;
        // ScoreDisplay takes the other three quarters.
        float scoreHeight = (GameState.getScreenHeight() - GameState.getScreenWidth()) * 1.0f / 4.0f;

        GameDatabaseHelper gameDatabaseHelper = new GameDatabaseHelper(a, new DatabaseSchema(a));
        // Settings load before any view is built, since ColorPalette reads the blindColors setting
        // while ScoreDisplay is constructed.
        Settings.initialize(activity, gameDatabaseHelper);

        moves = new BlockBoard(this, a.m());
        scene = new BoardPanel(moves);
        scene.a(getMargin(), GameState.getScreenHeight() - GameState.getScreenWidth() + getMargin());
        // TimeBar must exist before ScoreDisplay, whose constructor reads session.getGameBoard().
        gameBoard = new TimeBar(this, a.m());
        score = new ScoreDisplay(activity.getResources().getString(R.string.score), this, a.m());
        score.getRoot().a(0, scoreHeight);
        blocks = new AchievementUnlocker(a, this);
        effects = new LeaderboardSubmitter(a, this);
        controller = new ShakeDetector(a, scenes, this);
        toasts = new SoundManager(a, scenes.getEngine());

        statsWriter = new AchievementsTable(gameDatabaseHelper);
        GameStatistics.initialize(gameDatabaseHelper, statsWriter);
    }

    public void reset() {
        gameBoard.restart();
        score.reset();
        moves.a(true);
        moves.clear();
        moves.populate();
        scene.a(true);
        GameState.resetScale();
        GameState.setGameOver(false);
    }

    public void start() {
        toasts.showLevelUpFeedback();
        score.levelUp();
        gameBoard.reset();
        gameBoard.accelerate();
        // Each level-up shrinks the scale by 2%; reset() restores it.
        GameState.shrinkScale();
    }

    public void onMove(int scoreMatches) {
        toasts.showPointFeedback();
        if (!gameBoard.isTimerRunning())
            score.addPoints(scoreMatches);
    }

    public void onPointsAdded(int scoreBonus) {
        gameBoard.addTime(scoreBonus);
    }

    public void onGameOver() {
        GameState.setPaused(false);
        toasts.showGameOverFeedback();
        // The save check runs on the UI thread through GameOverCheckTask.
        activity.runOnUiThread(new GameOverCheckTask(this));
        moves.finish();
    }

    public void goToMenu() {
        sceneManager.detachScene(sceneManager.getOptionsScene().enter());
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

    public void restart() {
        if (GameState.isPaused())
            moves.updateColors();

        gameBoard.updateColors();
        score.updateColor();
        sceneManager.getOptionsScene().resetBackdrop();
    }

    public void saveScore(String playerName) {
        // The long score is narrowed to int for storage.
        sceneManager.getStorage().saveHighscore(playerName, (int) score.getScore(), score.getLevel());
        sceneManager.getHighscoresScene().reloadHighscores();
    }

    public Board getMoves() {
        return moves;
    }

    public ScoreDisplay getScore() {
        return score;
    }

    public TimeBar getGameBoard() {
        return gameBoard;
    }

    /**
     * The round's clock, null until the first round starts.
     */
    public PausableHandler getRound() {
        return gameBoard.timer;
    }

    public TimeBar getToggle() {
        return gameBoard;
    }

    public org.andengine.a.c.c getMusic() {
        return sceneManager.getEngine();
    }

    public AchievementUnlocker getBlocks() {
        return blocks;
    }

    public Panel getScene() {
        return scene;
    }

    public ShakeDetector getController() {
        return controller;
    }

    public SoundManager getToasts() {
        return toasts;
    }

    /**
     * Width left over after six whole columns, split between both sides, e.g. 725 gives (725 -
     * 720) / 2 = 2.5.
     */
    public float getMargin() {
        return (GameState.getScreenWidth() - (int) (GameState.getScreenWidth() / 6) * 6) / 2f;
    }

}

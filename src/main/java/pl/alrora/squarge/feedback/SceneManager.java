package pl.alrora.squarge.feedback;

import org.andengine.c.c_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;
import pl.alrora.squarge.database.HighscoreTable;
import pl.alrora.squarge.menu.GameHud;
import pl.alrora.squarge.menu.GameOverScene;
import pl.alrora.squarge.menu.HighscoresScene;
import pl.alrora.squarge.menu.MainMenuScene;
import pl.alrora.squarge.menu.SettingsScene;
import pl.alrora.squarge.ui.dialog.NameInputItem;

/**
 * Builds and holds the scenes; getOptionsScene() returns the GameOverScene and getGameOverScene()
 * the SettingsScene, as the fields are typed.
 */
public class SceneManager {

    private GameHud gameScene;
    private MainMenuScene menuScene;
    private GameOverScene optionsScene;
    private HighscoresScene highscoresScene;
    private SettingsScene gameOverScene;

    private GameSession session;

    private final GameActivity activity;
    private final TouchScene engine;
    private final HighscoreTable storage;

    public SceneManager(GameActivity a, TouchScene engine) {
        activity = a;
        this.engine = engine;
        // Uses its own GameDatabaseHelper, separate from the one GameSession creates.
        storage = new HighscoreTable(new GameDatabaseHelper(activity, new DatabaseSchema(activity)));
    }

    public void createGameScene() {
        // The session must exist before GameHud, which is built from it.
        session = new GameSession(activity, this);
        gameScene = new GameHud(session);
        engine.a((org.andengine.c.c.d) session.getScene());
        attachScene(gameScene);
        engine.b(gameScene);
    }

    public void createHighscoresScene() {
        highscoresScene = new HighscoresScene(activity);
        highscoresScene.build();
        highscoresScene.reloadHighscores();
        highscoresScene.attachTo(engine);
        attachScene(highscoresScene.getArea());
        engine.b(highscoresScene.getArea());
    }

    public void createOptionsScene() {
        optionsScene = new GameOverScene(activity, this);
        attachScene(optionsScene.getRoot());
        // Reads menuScene, so createMenuScene() must run first.
        menuScene.getRoot().a(false);
        engine.b(optionsScene.getRoot());
        optionsScene.attachTouchAreas(engine);
    }

    public void createMenuScene() {
        menuScene = new MainMenuScene(activity, this);
        menuScene.getRoot().a(false);
        menuScene.attachTouchAreas(engine);
        engine.b(menuScene.getRoot());
    }

    public void createGameOverScene() {
        gameOverScene = new SettingsScene(activity, this);
        // Also needs createMenuScene() to have run first.
        menuScene.getRoot().a(false);
        attachScene(gameOverScene.getRoot());
        gameOverScene.attachTouchAreas(engine);
        engine.b(gameOverScene.getRoot());
    }

    public void enableUpdates() {
        engine.f(true);
    }

    /**
     * Sets the same four flags that detachScene sets to the opposite values; detachScene does not
     * undo the a(width, 0) call.
     */
    public void attachScene(c_2 scene) {
        scene.a(false);
        scene.b(false);
        scene.a(GameState.getScreenWidth(), 0);
        scene.d(true);
        scene.c(true);
    }

    public void detachScene(c_2 scene) {
        scene.a(true);
        scene.b(true);
        scene.d(false);
        scene.c(false);
    }

    public org.andengine.a.c.c getEngine() {
        // Returns activity.p(), not the engine passed to the constructor.
        return activity.p();
    }

    public GameHud getGameScene() {
        return gameScene;
    }

    public MainMenuScene getMenuScene() {
        return menuScene;
    }

    public HighscoresScene getHighscoresScene() {
        return highscoresScene;
    }

    public GameOverScene getOptionsScene() {
        return optionsScene;
    }

    public SettingsScene getGameOverScene() {
        return gameOverScene;
    }

    public GameSession getSession() {
        return session;
    }

    public SoundManager getSoundManager() {
        return session.getToasts();
    }

    /**
     * The settings panel, which the menu hides again when the options close.
     */
    public SettingsScene getHud() {
        return gameOverScene;
    }

    public NameInputItem getNameDialog() {
        return gameOverScene.getNameInput();
    }

    public HighscoreTable getStorage() {
        return storage;
    }


}

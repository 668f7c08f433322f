/*
 * Builds each scene, keeps a reference to it and hooks it into the one shared TouchScene.
 * createGameScene also creates the GameSession, which other code reaches through getSession.
 * createGameOverScene and createSettingsScene call menuScene.getRoot(), so createMenuScene must
 * run before them, and getSoundManager needs createGameScene first. attachScene and detachScene
 * make the same four flag calls on a node, with opposite values.
 */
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
 * Builds and holds the scenes.
 */
public class SceneManager {

    private GameHud gameScene;
    private MainMenuScene menuScene;
    private GameOverScene gameOverScene;
    private HighscoresScene highscoresScene;
    private SettingsScene settingsScene;

    private GameSession session;

    private final GameActivity activity;
    private final TouchScene scene;
    private final HighscoreTable highscoreTable;

    public SceneManager(GameActivity a, TouchScene scene) {
        activity = a;
        this.scene = scene;
        // Its own GameDatabaseHelper, separate from the one each GameSession builds.
        highscoreTable = new HighscoreTable(new GameDatabaseHelper(activity, new DatabaseSchema(activity)));
    }

    public void createGameScene() {
        session = new GameSession(activity, this);
        gameScene = new GameHud(session);
        scene.a((org.andengine.c.c.d) session.getBoardPanel());
        attachScene(gameScene);
        scene.b(gameScene);
    }

    public void createHighscoresScene() {
        highscoresScene = new HighscoresScene(activity);
        highscoresScene.build();
        // Highscores are loaded straight after build, before the area is hooked into the scene.
        highscoresScene.reloadHighscores();
        highscoresScene.attachTo(scene);
        attachScene(highscoresScene.getArea());
        scene.b(highscoresScene.getArea());
    }

    public void createGameOverScene() {
        gameOverScene = new GameOverScene(activity, this);
        attachScene(gameOverScene.getRoot());
        menuScene.getRoot().a(false);
        scene.b(gameOverScene.getRoot());
        gameOverScene.attachTouchAreas(scene);
    }

    public void createMenuScene() {
        menuScene = new MainMenuScene(activity, this);
        menuScene.getRoot().a(false);
        menuScene.attachTouchAreas(scene);
        scene.b(menuScene.getRoot());
    }

    public void createSettingsScene() {
        settingsScene = new SettingsScene(activity, this);
        menuScene.getRoot().a(false);
        attachScene(settingsScene.getRoot());
        settingsScene.attachTouchAreas(scene);
        scene.b(settingsScene.getRoot());
    }

    public void enableUpdates() {
        scene.f(true);
    }

    /**
     * The parameter shadows the scene field, so these calls act on the argument, not on the shared
     * TouchScene; it also receives the screen width and 0.
     */
    public void attachScene(c_2 scene) {
        scene.a(false);
        scene.b(false);
        scene.a(GameState.getScreenWidth(), 0);
        scene.d(true);
        scene.c(true);
    }

    /**
     * Makes the four flag calls of attachScene with opposite values, but makes no two-float call.
     */
    public void detachScene(c_2 scene) {
        scene.a(true);
        scene.b(true);
        scene.d(false);
        scene.c(false);
    }

    public org.andengine.a.c.c getEngineSoundManager() {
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

    public GameOverScene getGameOverScene() {
        return gameOverScene;
    }

    public SettingsScene getSettingsScene() {
        return settingsScene;
    }

    public GameSession getSession() {
        return session;
    }

    public SoundManager getSoundManager() {
        // Throws NullPointerException until createGameScene has run, since session starts null.
        return session.getSoundManager();
    }

    /**
     * The settings panel, which the menu hides again when the options close.
     */
    public SettingsScene getSettingsPanel() {
        return settingsScene;
    }

    public NameInputItem getNameDialog() {
        // Needs createSettingsScene to have run first.
        return settingsScene.getNameInput();
    }

    public HighscoreTable getHighscoreTable() {
        return highscoreTable;
    }


}

/*
 * Builds the main menu root and moves between the menu, the game, the highscores pager and the
 * options screen. The root holds a quarter-width OptionsSlider, the title, three stacked buttons,
 * the options icon, the HUD and an overlay. Each transition locks GameState input, detaches or
 * attaches roots through SceneManager, and queues modifiers. GameStartTransition and
 * OptionsTransition set the screen and unlock input when they finish. showMenu and onGamePaused
 * bring the menu back, startGame sends it away, and toggleOptions and closeOptions slide the
 * settings and menu roots by three quarters of the width.
 */
package pl.alrora.squarge.menu;

import android.util.Log;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.base.Panel;
import pl.alrora.squarge.base.SizedHolder;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.SceneManager;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.play.PlayerHud;
import pl.alrora.squarge.ui.dialog.Fonts;
import pl.alrora.squarge.ui.dialog.MenuButton;

/**
 * Main menu scene.
 *
 * Glues separate UI elements together.
 */
public class MainMenuScene extends SizedHolder {

  /** The font used by this scene. */
  private final org.andengine.opengl.a.a_2 font;

  /**
   * Quarter-width OptionsSlider along the left edge, also registered as a touch area in
   * attachTouchAreas.
   */
  private org.andengine.c.b.a_2 background;

  /**
   * Attaches and detaches scene roots and gives access to the session and to the game, highscores,
   * game-over and settings scenes.
   */
  final SceneManager game;
  final GameActivity activity;
  private final Panel gameScene;
  /** Full-screen overlay animated when the options open or close. */
  org.andengine.c.b.a_2 overlay;
  /** The HUD. */
  private final PlayerHud hud;
  /** Button returning to running game. */
  private final MenuButton resumeButton;
  /** Button starting new game. */
  private final MenuButton newGameButton;
  /** Button displaying high scores. */
  private final MenuButton highscoresButton;
  /** Button displaying settings. */
  private final org.andengine.c.e.a_2 optionsIcon;

  float swipeStartX = GameState.getScreenWidth() / 50f + 1;

  /**
   * Constructor.
   *
   * @param activity
   *          The game activity.
   * @param game
   *          The game root container.
   */
  public MainMenuScene(GameActivity activity, SceneManager game) {
    setScreenSize();
    this.activity = activity;
    this.game = game;
    gameScene = game.getGameScene();
    addBackground();
    // Two thirds of 17 percent of the screen height, about 113 px on a 1000 px tall screen.
    font = Fonts.createFont("RobotoLight", GameState.getScreenHeight() * 0.17f * 2f / 3f, 5);
    addTitle(activity.getResources().getString(R.string.app_title));

    // The resume button is created first because the other two buttons reuse its font.
    resumeButton = createResumeButton();
    newGameButton = createNewGameButton(resumeButton.getFont());
    highscoresButton = createHighscoresButton(resumeButton.getFont());

    attachButtons(resumeButton,
        newGameButton, highscoresButton);

    optionsIcon = createSettingsIcon();
    getRoot().b(optionsIcon);

    hud = new PlayerHud(activity);
    getRoot().b(hud);

    // Starts hidden; hideResumeButton also lays out the remaining buttons.
    hideResumeButton();
    addOverlay();
  }

  public PlayerHud getHud() {
    return hud;
  }

  public void attachTouchAreas(TouchScene scene) {
    scene.registerTouchAreas(resumeButton,
        newGameButton, highscoresButton, optionsIcon, background);
  }

  private void attachButtons(MenuButton... buttons) {
    for (MenuButton button : buttons) {
      getRoot().b(button);
    }
  }

  private void layoutMenu() {
    layoutButtons(resumeButton, newGameButton, highscoresButton);
  }

  /**
   * Stacks the buttons from a third of the height, centred horizontally, and skips any whose c()
   * is false. Each placed button moves the next one down by 1.3 times its height; with height 1000
   * and 100 px buttons, y is 330, 460, 590.
   */
  private void layoutButtons(MenuButton... buttons) {
    float y = 0.33f * GameState.getScreenHeight();
    for (MenuButton button : buttons) {
      if (button.c()) {
        button.b((GameState.getScreenWidth() - button.getWidth()) / 2f);
        button.c(y);
        y += button.getHeight() * 1.3f;
      }
    }
  }

  private MenuButton createResumeButton() {
    return new ResumeButton(this, "resume", "yellow",
        activity);
  }

  private MenuButton createNewGameButton(org.andengine.opengl.a.a_2 font) {
    return new PlayItem(this, "newgame", "blue",
        activity, font);
  }

  private MenuButton createHighscoresButton(org.andengine.opengl.a.a_2 font) {
    return new SlideOutItem(this, "highscores", "grey",
        activity, font);
  }

  private org.andengine.c.e.a_2 createSettingsIcon() {
    // A square whose side is 17 percent of the screen width, 170 px on a 1000 px screen.
    int imageSize = (int) (GameState.getScreenWidth() * 0.17f);
    org.andengine.opengl.c.a.a.c texture = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(),
        imageSize, imageSize, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
    org.andengine.opengl.c.c.c icon = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(
        texture, activity, "settings.svg", imageSize, imageSize);
    // A failure while building the texture is only logged, and the sprite is still created from
    // the icon.
    try {
      texture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
      texture.f();
    } catch (org.andengine.opengl.c.a.b.a.f e) {
      Log.d("Debug", "Error occured while loading giftiz.svg image.");
    }
    float left = GameState.getScreenWidth() * 0.01f;
    float top = GameState.getScreenWidth() * 0.01f;
    return new MenuTouchSprite(this, left, top, icon, activity.m());
  }

  private void addTitle(String title) {
    b_2 label = new b_2(0, 0, font, title, activity.m());
    label.a(new org.andengine.e.d.a_2(0.331f, 0.353f, 0.338f));
    // Centred with (root width - label.x()) / 2 and placed at 15 percent of the screen height.
    label.a((getRoot().getWidth() - label.x()) / 2f, GameState.getScreenHeight() * 0.15f);
    getRoot().b(label);
  }

  private void addBackground() {
    background = new OptionsSlider(this,
        0, 0, GameState.getScreenWidth() / 4f, GameState.getScreenHeight(),
        activity.m());
    getRoot().b(background);
  }

  private void addOverlay() {
    overlay = new org.andengine.c.b.a_2(0, 0,
        GameState.getScreenWidth(), GameState.getScreenHeight(), activity.m());
    getRoot().b(overlay);
    overlay.a(org.andengine.e.d.a_2.b_3);
    // toggleOptions and closeOptions tween this value between 0 and 0.45.
    overlay.f(0);
  }

  private void hideResumeButton() {
    resumeButton.a(false);
    layoutMenu();
  }

  /**
   * Called by GameStartTransition when a new round starts, so the resume button is in the layout
   * the next time the menu is shown.
   */
  final void showResumeButton() {
    resumeButton.a(true);
    layoutMenu();
  }

  /**
   * The same ShowMenuModifier goes on whichever root was showing, game or highscores. From
   * GAMEOVER the resume button is hidden, the game scene gets a HideMenuModifier and the game-over
   * root gets its own sequence.
   */
  public void showMenu() {
    ShowMenuModifier showMenu = new ShowMenuModifier(this,
        new org.andengine.c.a.n(0.5f, 0, 30, org.andengine.e.h.a.a_2.a()),
        new org.andengine.c.a.j(0.3f, 0, 0, 0,
            getRoot().getHeight(), org.andengine.e.h.a.b.a()));
    game.detachScene(getRoot());
    switch (GameState.getScreen()) {
      case GAME:
        gameScene.a(showMenu);
        break;
      case HIGHSCORES:
        game.getHighscoresScene().getArea().a(showMenu);
        break;
      case GAMEOVER:
        hideResumeButton();
        gameScene.a(new HideMenuModifier(this,
            new org.andengine.c.a.n(0.5f, 0, 30, org.andengine.e.h.a.a_2.a()),
            new org.andengine.c.a.j(0.3f, 0, 0, 0,
                getRoot().getHeight(), org.andengine.e.h.a.b.a())));
        game.getGameOverScene().getRoot().a(new org.andengine.c.a.q(
            new org.andengine.c.a.n(0.5f, 0, 30, org.andengine.e.h.a.a_2.a()),
            new org.andengine.c.a.j(0.3f, 0, 0, 0,
                getRoot().getHeight(), org.andengine.e.h.a.b.a())));
        break;
      default:
        break;
    }
    // Bring the menu and animate it back to screen
    getRoot().a(0, 0);
    // Starts at -90 so that the second modifier, running from -90 to 0, ends with the root at 0,
    // the same way startGame brings in the game scene.
    getRoot().d(-90);
    getRoot().a(new ReturnToMenuModifier(this, new org.andengine.c.a.c(0.7f),
        new org.andengine.c.a.n(0.5f, -90, 0, org.andengine.e.h.a.a_2.a())));
  }


  /**
   * Unlike showMenu nothing is animated. The screen being left is placed one root height down and
   * reattached, the menu root is reset, and MENU is set with input unlocked.
   */
  public void onGamePaused() {
    activity.showAd();
    game.detachScene(getRoot());
    if (GameState.getScreen() == Screen.GAME) {
      gameScene.a(0, getRoot().getHeight());
      game.attachScene(gameScene);
    } else if (GameState.getScreen() == Screen.HIGHSCORES) {
      game.getHighscoresScene().getArea().a(0, getRoot().getHeight());
      game.attachScene(game.getHighscoresScene().getArea());
    }
    getRoot().a(0, 0);
    getRoot().d(0);
    GameState.setScreen(Screen.MENU);
    GameState.setInputLocked(false);
  }

  /**
   * Reached from toggleOptions on the OPTIONS screen and from outside callers. It checks neither
   * the screen nor the lock and leaves unlocking to MenuTransition.
   */
  public void closeOptions() {
    GameState.setInputLocked(true);
    // The toggle count is kept once the egg is unlocked.
    if (!GameState.isSoundEggUnlocked()) {
      GameState.resetSoundToggleCount();
    }
    overlay.a(new org.andengine.c.a.a_2(0, 0.3f, 0.45f, org.andengine.e.h.a.f.a()));
    // Both scenes shift by three quarters of the width, 750 px on a 1000 px screen; toggleOptions
    // plays the same tweens in reverse.
    game.getSettingsScene().getRoot().a(
        new org.andengine.c.a.k(0.3f, 0, -GameState.getScreenWidth() * 0.75f, org.andengine.e.h.a.f
            .a()));
    game.getMenuScene()
        .getRoot()
        .a(
            new MenuTransition(this, 0.3f,
                GameState.getScreenWidth() * 0.75f, 0, org.andengine.e.h.a.f
                    .a()));
  }

  /**
   * Ignored while input is locked and on screens other than MENU and OPTIONS. From MENU it sets
   * the same four flags on the settings root and the overlay, locks input and tweens the overlay
   * from 0 to 0.45. It moves the settings root from minus three quarters of the width to 0 and the
   * menu root from 0 to three quarters, and OptionsTransition finishes the change.
   */
  final void toggleOptions() {
    if (!GameState.isInputLocked() && GameState.getScreen() == Screen.MENU) {
      game.getSettingsScene().getRoot().a(true);
      game.getSettingsScene().getRoot().b(true);
      game.getSettingsScene().getRoot().c(false);
      game.getSettingsScene().getRoot().d(false);
      overlay.a(true);
      overlay.b(true);
      overlay.c(false);
      overlay.d(false);
      GameState.setInputLocked(true);
      overlay.a(new org.andengine.c.a.a_2(0.3f, 0, 0.45f, org.andengine.e.h.a.f
          .a()));
      game.getSettingsScene()
          .getRoot()
          .a(
              new org.andengine.c.a.k(0.3f,
                  -GameState.getScreenWidth() * 0.75f, 0, org.andengine.e.h.a.f
                      .a()));
      game.getMenuScene()
          .getRoot()
          .a(
              new OptionsTransition(this, 0.3f, 0,
                  GameState.getScreenWidth() * 0.75f, org.andengine.e.h.a.f.a()));
    } else if (!GameState.isInputLocked() && GameState.getScreen() == Screen.OPTIONS) {
      // From the options screen the reverse tweens of closeOptions run.
      closeOptions();
    }
  }

  /**
   * The lock is lifted by GameStartTransition. For a new game the score root is enabled and the
   * colours refreshed; the session is reset only when fromGameOver is false.
   */
  public void startGame(boolean newGame, boolean fromGameOver) {
    GameState.setInputLocked(true);
    activity.hideAd();
    game.detachScene(gameScene);

    if (newGame) {
      game.getSession().getScore().getRoot().a(true);
      game.getSession().getScore().getRoot().b(true);
      if (!fromGameOver) {
        game.getSession().reset();
      }
      game.getSession().updateColors();
    }

    // The menu animates out only when fromGameOver is false, which is how ResumeButton calls it.
    if (!fromGameOver) {
      getRoot().a(
          new org.andengine.c.a.q(new org.andengine.c.a.n(
              0.5f, 0, 30, org.andengine.e.h.a.a_2.a()),
              new org.andengine.c.a.j(0.3f, 0, 0, 0,
                  getRoot().getHeight(), org.andengine.e.h.a.b.a())));
    }
    // Reset to 0,0 at -90, as showMenu does for the menu root. GameStartTransition then reattaches
    // the menu root and switches the screen to GAME.
    gameScene.a(0, 0);
    gameScene.d(-90);
    gameScene.a(new GameStartTransition(this, new org.andengine.c.a.h[] {
        new org.andengine.c.a.c(0.7f),
        new org.andengine.c.a.n(0.5f, -90, 0, org.andengine.e.h.a.a_2.a()) }, newGame));
  }
}

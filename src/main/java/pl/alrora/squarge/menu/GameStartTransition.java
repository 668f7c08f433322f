package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class GameStartTransition extends org.andengine.c.a.q {

  final boolean newGame;
  final MainMenuScene menu;

  GameStartTransition(MainMenuScene menuScene, org.andengine.c.a.h[] pShapeModifiers,
      boolean newGame) {
    super(pShapeModifiers);
    menu = menuScene;
    this.newGame = newGame;
  }

  @Override
  protected void c(final Object pItem) {
    onGameStartEnd((c_2) pItem);
  }

  /**
   * Reattaches the menu, optionally starts the round with the resume button shown, then switches to GAME and releases
   * the lock; super.c runs last.
   */
  protected void onGameStartEnd(c_2 pItem) {
    menu.game.attachScene(menu.getRoot());
    // Only when no round is in play yet.
    if (newGame && !GameState.isRoundInPlay()) {
      menu.game.getSession().getToggle().toggle();
      GameState.setRoundInPlay(true);
      menu.showResumeButton();
    }
    if (menu.game.getSession().getToggle().isHeld()) {
      menu.game.getSession().getToggle().toggle();
    }
    GameState.setScreen(Screen.GAME);
    GameState.setInputLocked(false);
    super.c(pItem);
  }
}

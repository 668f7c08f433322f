package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;

/**
 * The callback detaches the game scene and clears the round-in-play and game-over flags before resetting
 * the session for the next game.
 */
class HideMenuModifier extends org.andengine.c.a.q {
    final MainMenuScene scene;

    HideMenuModifier(MainMenuScene mainMenuScene, org.andengine.c.a.h... modifiers) {
        super(modifiers);
        this.scene = mainMenuScene;
    }

    @Override
    public void c(Object entity) {
        onHideFinished((c_2) entity);
    }

    public void onHideFinished(c_2 entity) {
        this.scene.game.attachScene(entity);
        GameState.setRoundInPlay(false);
        GameState.setGameOver(false);
        this.scene.game.getSession().reset();
    }
}

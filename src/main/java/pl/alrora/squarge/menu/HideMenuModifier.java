package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

/**
 * The callback detaches the menu and clears the board's paused and finished flags before starting
 * the game scene.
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
        this.scene.game.detachEntity(entity);
        this.scene.game.getGameScene().getBoard().setPaused(false);
        this.scene.game.getGameScene().getBoard().setFinished(false);
        this.scene.game.getGameScene().start();
    }
}

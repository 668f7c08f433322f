/*
 * Wraps a modifier sequence whose callback shows an ad and then attaches the entity through the
 * game's attachScene. The entity must be a c_2, or the cast throws ClassCastException.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

class ShowMenuModifier extends org.andengine.c.a.q {
    final MainMenuScene scene;

    ShowMenuModifier(MainMenuScene mainMenuScene, org.andengine.c.a.h... modifiers) {
        super(modifiers);
        this.scene = mainMenuScene;
    }

    @Override
    public void c(Object entity) {
        onShowFinished((c_2) entity);
    }

    public void onShowFinished(c_2 entity) {
        this.scene.activity.showAd();
        this.scene.game.attachScene(entity);
    }
}

/*
 * Wraps a modifier sequence and handles its finish callback. c casts the entity to c_2 and passes
 * it to onReturnFinished, which updates the shared GameState before handing on to the base class.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

/**
 * The callback returns to the MENU screen and clears the input lock.
 */
class ReturnToMenuModifier extends org.andengine.c.a.q {
    final MainMenuScene scene;

    ReturnToMenuModifier(MainMenuScene mainMenuScene, org.andengine.c.a.h... modifiers) {
        super(modifiers);
        this.scene = mainMenuScene;
    }

    @Override
    protected void c(Object entity) {
        onReturnFinished((c_2) entity);
    }

    protected void onReturnFinished(c_2 entity) {
        GameState.setScreen(Screen.MENU);
        GameState.setInputLocked(false);
        this.scene.getRoot().a(0.0f, 0.0f);
        this.scene.getRoot().d(0.0f);
        // The base c runs last, after the screen and lock are already updated.
        super.c(entity);
    }
}

package pl.alrora.squarge.menu;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

/**
 * Touch area for the menu swipe gesture, and for reopening options on the OPTIONS screen.
 */
class OptionsSlider extends org.andengine.c.b.a_2 {
    final MainMenuScene scene;

    OptionsSlider(MainMenuScene scene, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e pBufferManager) {
        super(pX, pY, pWidth, pHeight, pBufferManager);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pX, float pY) {
        if (GameState.getScreen() == Screen.MENU && !GameState.isInputLocked()) {
            if (pSceneTouchEvent.f()) {
                // Keeps pX in swipeStartX for the threshold check below.
                this.scene.swipeStartX = pX;
            }
            // A swipe starting near the left edge opens the options
            if (pSceneTouchEvent.h() && this.scene.swipeStartX < GameState.getScreenWidth() / 120.0f && pX > GameState.getScreenWidth() / 50.0f) {
                // On a 1200-px screen, a reveal needs swipeStartX < 10 and pX > 24. swipeStartX is
                // then set to 25, so it cannot fire again until swipeStartX is stored anew.
                this.scene.swipeStartX = (GameState.getScreenWidth() / 50.0f) + 1.0f;
                this.scene.toggleOptions();
            }
        } else if (GameState.getScreen() == Screen.OPTIONS && !GameState.isInputLocked()) {
            this.scene.closeOptions();
        }
        // Always false, so the touch is never consumed here.
        return false;
    }
}

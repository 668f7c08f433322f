package pl.alrora.squarge.menu;

import pl.alrora.squarge.feedback.GameState;

/**
 * Main menu sprite. A qualifying touch plays the click sound and opens or closes the options.
 */
class MenuTouchSprite extends org.andengine.c.e.a_2 {
    final MainMenuScene scene;

    MenuTouchSprite(MainMenuScene scene, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pBufferManager) {
        super(pX, pY, pTextureRegion, pBufferManager);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pX, float pY) {
        // Ignored while the input lock is set. Returning false leaves the touch unhandled.
        if (pSceneTouchEvent.g() && !GameState.isInputLocked()) {
            this.scene.game.getSoundManager().showButtonFeedback();
            this.scene.toggleOptions();
            return true;
        }
        return false;
    }
}

/*
 * Finish callback for the slide started by SlideOutItem. It attaches the menu root, switches
 * GameState to HIGHSCORES and clears the input lock that SlideOutItem set.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class SlideOutModifier extends org.andengine.c.a.q {
    final SlideOutItem item;

    SlideOutModifier(SlideOutItem slideOutItem, org.andengine.c.a.h... modifiers) {
        super(modifiers);
        this.item = slideOutItem;
    }

    @Override
    protected void c(Object entity) {
        onSlideOutFinished((c_2) entity);
    }

    protected void onSlideOutFinished(c_2 entity) {
        this.item.scene.game.attachScene(this.item.scene.getRoot());
        GameState.setScreen(Screen.HIGHSCORES);
        GameState.setInputLocked(false);
        // The base c runs only after the screen and lock changes.
        super.c(entity);
    }
}

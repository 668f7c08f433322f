/*
 * A menu button that moves from the main menu to the highscores screen. On activation it sets the
 * input lock, detaches the highscores area, and queues modifiers on the menu root and on that
 * area. The area's SlideOutModifier later attaches the root, sets HIGHSCORES and releases the
 * lock.
 */
package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class SlideOutItem extends MenuButton {
    final MainMenuScene scene;

    SlideOutItem(MainMenuScene scene, String name, String tint, GameActivity activity, org.andengine.opengl.a.a_2 font) {
        super(name, tint, activity, font);
        this.scene = scene;
    }

    @Override
    public boolean isSelectable() {
        return Screen.MENU == GameState.getScreen();
    }

    @Override
    public boolean onActivated() {
        if (!GameState.isInputLocked()) {
            // The lock is set at once, so a second press returns false until SlideOutModifier
            // clears it.
            GameState.setInputLocked(true);
            this.scene.game.detachScene(this.scene.game.getHighscoresScene().getArea());
            this.scene.getRoot().a(new org.andengine.c.a.q(new org.andengine.c.a.n(0.5f, 0.0f, 30.0f, org.andengine.e.h.a.a_2.a()), new org.andengine.c.a.l(0.3f, 0.0f, this.scene.getRoot().getHeight(), org.andengine.e.h.a.b.a())));
            this.scene.game.getHighscoresScene().getArea().a(0.0f, 0.0f);
            this.scene.game.getHighscoresScene().getArea().d(-90.0f);
            // The callback object keeps this button so it can reach the scene and the game when
            // the sequence ends.
            this.scene.game.getHighscoresScene().getArea().a(new SlideOutModifier(this, new org.andengine.c.a.c(0.7f), new org.andengine.c.a.n(0.5f, -90.0f, 0.0f, org.andengine.e.h.a.a_2.a())));
            return true;
        }
        return false;
    }
}

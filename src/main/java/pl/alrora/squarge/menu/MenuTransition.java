package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class MenuTransition extends org.andengine.c.a.k {

    final MainMenuScene owner;

    MenuTransition(MainMenuScene owner, float duration, float fromX, float toX, org.andengine.e.h.a.g easing) {
        super(duration, fromX, toX, easing);
        this.owner = owner;
    }

    @Override
    protected void c(Object pItem) {
        onMenuEnd((c_2) pItem);
    }

    /**
     * Sets the menu screen and releases the lock that closeOptions set, then swaps the HUD
     * background and the overlay from their primary to their alt visibility and enabled state. The
     * parent's c runs last.
     */
    protected void onMenuEnd(c_2 item) {
        GameState.setScreen(Screen.MENU);
        GameState.setInputLocked(false);
        owner.game.getSettingsPanel().getBackground().a(false);
        owner.game.getSettingsPanel().getBackground().b(false);
        owner.game.getSettingsPanel().getBackground().c(true);
        owner.game.getSettingsPanel().getBackground().d(true);
        owner.overlay.a(false);
        owner.overlay.b(false);
        owner.overlay.c(true);
        owner.overlay.d(true);
        super.c(item);
    }
}

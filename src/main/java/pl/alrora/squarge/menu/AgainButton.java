/*
 * Green "again" button on the game-over scene. It is selectable only while the screen is GAMEOVER,
 * and activating it outside a round animates the scene root away and starts a new game.
 */
package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class AgainButton extends MenuButton {

    final GameOverScene owner;

    AgainButton(GameOverScene owner, String title, String color, GameActivity activity) {
        super(title, color, activity);
        this.owner = owner;
    }

    @Override
    public boolean isSelectable() {
        return Screen.GAMEOVER == GameState.getScreen();
    }

    @Override
    public boolean onActivated() {
        // Ignored while a round is in play. Otherwise it rotates to 30 degrees over 0.5 s, then moves Y from 0
        // to the panel height over 0.3 s.
        if (!GameState.isRoundInPlay()) {
            // RestartSequence wraps both modifiers and resets the session from its c callback.
            owner.getRoot()
                    .a(
                            new RestartSequence(this,
                                    new org.andengine.c.a.n(0.5F, 0, 30f, org.andengine.e.h.a.a_2.a()),
                                    new org.andengine.c.a.j(0.3F,
                                            0, 0, 0, owner.getRoot().getHeight(),
                                            org.andengine.e.h.a.b.a())
                            ));
            // This is called straight away, not from RestartSequence's callback. RefreshTask calls
            // the same method with (true, false).
            owner.game.getMenuScene().startGame(true, true);
        }
        return false;
    }
}

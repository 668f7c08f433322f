package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class BackButton extends MenuButton {

    final GameOverScene owner;

    BackButton(GameOverScene owner, String label, String color, GameActivity activity, org.andengine.opengl.a.a_2 font) {
        super(label, color, activity, font);
        this.owner = owner;
    }


    @Override
    public boolean isSelectable() {
        return Screen.GAMEOVER == GameState.getScreen();
    }

    @Override
    public boolean onActivated() {
        // Setting the round flag before hiding the menu makes a repeat tap return false and do nothing. Only the
        // acting tap returns true.
        if (!GameState.isRoundInPlay()) {
            GameState.setRoundInPlay(true);
            owner.game.getMenuScene().showMenu();
            return true;
        } else {
            return false;
        }
    }
}

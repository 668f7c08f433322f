/*
 * Returns to the round in progress. It is selectable only on the MENU screen and, when input is
 * free, calls startGame with both flags false; it reports handled only when it acted.
 */
package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.ui.dialog.MenuButton;

class ResumeButton extends MenuButton {

  final MainMenuScene menu;

  ResumeButton(MainMenuScene menu, String icon, String background,
      GameActivity activity) {
    super(icon, background, activity);
    this.menu = menu;
  }

  @Override
  public boolean isSelectable() {
    return Screen.MENU == GameState.getScreen();
  }

  @Override
  public boolean onActivated() {
    boolean handled = false;
    if (!GameState.isInputLocked()) {
      menu.startGame(false, false);
      handled = true;
    }
    return handled;
  }

}

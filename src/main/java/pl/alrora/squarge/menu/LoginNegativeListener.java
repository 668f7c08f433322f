/*
 * Declining runs the animated move one page back from the current page, whose scroll end frees
 * input, and allows a new login request.
 */
package pl.alrora.squarge.menu;

import android.content.DialogInterface;

class LoginNegativeListener implements DialogInterface.OnClickListener {

  final LoginDialogTask task;

  LoginNegativeListener(LoginDialogTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    task.highscores.moveSelectionAnimated(task.highscores.selectedIndex, -1, true);
    task.highscores.loginPending = false;
  }
}

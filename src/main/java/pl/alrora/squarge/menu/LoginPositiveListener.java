/*
 * Accepting starts the games sign-in, then frees input and allows later login requests; the pager
 * stays on the current page.
 */
package pl.alrora.squarge.menu;

import android.content.DialogInterface;

import pl.alrora.squarge.feedback.GameState;

class LoginPositiveListener implements DialogInterface.OnClickListener {

  final LoginDialogTask task;

  LoginPositiveListener(LoginDialogTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    task.highscores.activity.getGamesService().signIn();
    GameState.setInputLocked(false);
    task.highscores.loginPending = false;
  }
}

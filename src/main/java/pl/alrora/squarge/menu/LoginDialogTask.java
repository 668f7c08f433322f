/*
 * Posted to the UI thread by HighscoresScene.onLoginRequested. It builds a non-cancelable dialog
 * from R.array.login_dialog, using entries 0 and 1 as title and message and entries 2 and 3 as the
 * button labels.
 */
package pl.alrora.squarge.menu;

import android.app.AlertDialog;

import pl.alrora.squarge.R;

class LoginDialogTask implements Runnable {

  final HighscoresScene highscores;

  LoginDialogTask(HighscoresScene highscores) {
    this.highscores = highscores;
  }

  @Override
  public void run() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(highscores.activity);
    String[] dialogStrings = highscores.activity.getResources().getStringArray(R.array.login_dialog);
    dialogBuilder.setPositiveButton(dialogStrings[2], new LoginPositiveListener(this));
    dialogBuilder.setNegativeButton(dialogStrings[3], new LoginNegativeListener(this));
    dialogBuilder.setTitle(dialogStrings[0]).setMessage(dialogStrings[1]).setCancelable(false)
        .create().show();
  }
}

/*
 * Runnable that LogoutButton posts to the UI thread after sign-out; it shows a short toast with
 * the user_loggedout string, reaching the activity through owner.owner.
 */
package pl.alrora.squarge.menu;

import android.widget.Toast;

import pl.alrora.squarge.R;

class LogoutToast implements Runnable {

    final LogoutButton owner;

    LogoutToast(LogoutButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.activity,
                owner.owner.activity.getResources().getString(R.string.user_loggedout),
                Toast.LENGTH_SHORT)
                .show();
    }
}

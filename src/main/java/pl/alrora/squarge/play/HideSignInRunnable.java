/*
 * Posted to the UI thread by hideSignInButton; it reaches gameHelper through the helper's
 * package-visible activity field.
 */
package pl.alrora.squarge.play;

class HideSignInRunnable implements Runnable {
    final GamesServiceHelper helper;

    HideSignInRunnable(GamesServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.activity.gameHelper.hideSignInButton();
    }
}

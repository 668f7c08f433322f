package pl.alrora.squarge.play;

/**
 * Posted to the UI thread by GamesServiceHelper.showSignInButton; it reaches gameHelper through
 * the helper's package-visible activity field.
 */
class ShowSignInRunnable implements Runnable {
    final GamesServiceHelper helper;

    ShowSignInRunnable(GamesServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.activity.gameHelper.showSignInButton();
    }
}

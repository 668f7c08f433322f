/*
 * Runnable that SettingsScene posts to the UI thread; it calls the menu scene's startGame(true,
 * false).
 */
package pl.alrora.squarge.menu;

class RefreshTask implements Runnable {

    final SettingsScene owner;

    RefreshTask(SettingsScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.game.getMenuScene().startGame(true, false);
    }
}

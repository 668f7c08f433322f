/*
 * Opens the name dialog; PlayItem posts this to the Android UI thread when no player name is
 * stored.
 */
package pl.alrora.squarge.menu;

class NameDialogRunnable implements Runnable {
    final PlayItem item;

    NameDialogRunnable(PlayItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        this.item.scene.game.getNameDialog().showDialog();
    }
}

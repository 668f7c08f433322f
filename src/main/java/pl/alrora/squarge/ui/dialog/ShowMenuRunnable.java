/*
 * Shows the owner's dialog, then clears focus from the owner's name field.
 */
package pl.alrora.squarge.ui.dialog;

class ShowMenuRunnable implements Runnable {
    final NameInputItem owner;

    ShowMenuRunnable(NameInputItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.show();
        this.owner.nameField.clearFocus();
    }
}

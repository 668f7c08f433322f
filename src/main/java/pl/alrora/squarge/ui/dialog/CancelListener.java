/*
 * Click listener for the name dialog whose onClick body is empty, so clicking it changes no stored
 * setting or label.
 */
package pl.alrora.squarge.ui.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final NameInputItem owner;

    CancelListener(NameInputItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

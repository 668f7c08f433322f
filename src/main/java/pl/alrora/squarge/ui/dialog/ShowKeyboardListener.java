/*
 * When the dialog appears, this focuses the name field and asks the input method manager to show
 * the soft keyboard with SHOW_IMPLICIT. Focus is requested first, so the keyboard opens for the
 * field that will receive the typing.
 */
package pl.alrora.squarge.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final NameInputItem owner;
    final EditText nameField;

    ShowKeyboardListener(NameInputItem owner, EditText nameField) {
        this.owner = owner;
        this.nameField = nameField;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        nameField.requestFocus();
        InputMethodManager imm = (InputMethodManager)this.owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameField, InputMethodManager.SHOW_IMPLICIT);
    }
}

package pl.alrora.squarge.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;

class NameConfirmListener implements DialogInterface.OnClickListener {
    final NameInputItem owner;
    final EditText nameField;

    NameConfirmListener(NameInputItem owner, EditText nameField) {
        this.owner = owner;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input and a confirm while input is locked are ignored; otherwise the name is
        // stored, shown in valueLabel, and a new game starts only on the menu screen.
        if(!nameField.getText().toString().equals("") && !GameState.isInputLocked()) {
            Settings.setSetting(SettingKey.playerName, nameField.getText().toString());
            this.owner.valueLabel.a(nameField.getText());
            this.owner.valueLabel.a(new org.andengine.e.d.a_2(0.8f, 0.8f, 0.8f));
            if(GameState.getScreen() == Screen.MENU) {
                this.owner.touchGate.startNewGame();
            }
        }
    }

}

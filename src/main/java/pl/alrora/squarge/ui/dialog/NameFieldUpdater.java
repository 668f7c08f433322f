package pl.alrora.squarge.ui.dialog;

import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;

/**
* Fills the name field with the stored player name.
*
*/
class NameFieldUpdater implements Runnable {
	final NameInputItem item;
	
	NameFieldUpdater(final NameInputItem item_) {
		item = item_;
	}
	@Override
	public void run() {
		// This runs each time the dialog opens, so text typed earlier and cancelled is replaced by
		// the saved name.
		item.nameField.setText(Settings.getSetting(SettingKey.playerName));
	}
}

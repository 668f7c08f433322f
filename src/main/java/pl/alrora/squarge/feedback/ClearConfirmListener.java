/*
 * Positive button of the shake-to-clear dialog: it resets the highscores and achievements tables
 * and GameStatistics, has the session show highscores, toasts a confirmation and releases the lock
 * ShakeDetector set.
 */
package pl.alrora.squarge.feedback;

import android.content.DialogInterface;
import android.widget.Toast;

import pl.alrora.squarge.database.DatabaseSchema;
import pl.alrora.squarge.database.GameDatabaseHelper;

class ClearConfirmListener implements DialogInterface.OnClickListener {

	final ShakeDetector detector;
	final String[] messages;

	ClearConfirmListener(final ShakeDetector detector, final String[] messages) {
		this.detector = detector;
		this.messages = messages;
	}

	@Override
	public void onClick(final DialogInterface arg0, final int arg1) {
		new GameDatabaseHelper(detector.activity, new DatabaseSchema(detector.activity)).resetTables(new String[]{"highscores","achievements"});
		GameStatistics.resetValues();
		detector.owner.showHighscores();
		// Index 4 of the delete_highscores array is used here, after the dialog's title, message
		// and two button labels at 0 to 3.
		Toast.makeText(detector.activity, messages[4], Toast.LENGTH_SHORT)
				.show();
		GameState.setInputLocked(false);
	}
}

package pl.alrora.squarge.feedback;

import android.content.DialogInterface;

/**
 * Cancel button. It only releases the input lock that blocked shakes while the dialog was
 * open.
 */
class CancelListener implements DialogInterface.OnClickListener {

	final ShakeDetector detector;

	CancelListener(final ShakeDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onClick(final DialogInterface arg0, final int arg1) {
		GameState.setInputLocked(false);
	}
}

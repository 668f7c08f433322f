/*
 * Cancels the shared SoundManager toast 400 ms after ButtonFeedbackTask shows it.
 */
package pl.alrora.squarge.feedback;

class ButtonToastCancelTask implements Runnable {

	final ButtonFeedbackTask parent;

	ButtonToastCancelTask(final ButtonFeedbackTask composite) {
		this.parent = composite;
	}

	@Override
	public void run() {
		SoundManager.toast.cancel();
	}

}

/*
 * Cancels the shared SoundManager toast 100 ms after PointSoundTask shows it.
 */
package pl.alrora.squarge.feedback;

class ToastCancelTask implements Runnable {

	final PointSoundTask parent;

	ToastCancelTask(final PointSoundTask composite) {
		this.parent = composite;
	}

	@Override
	public void run() {
		SoundManager.toast.cancel();
	}

}

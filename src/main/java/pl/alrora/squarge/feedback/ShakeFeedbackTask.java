package pl.alrora.squarge.feedback;

import android.os.Handler;
import android.view.Gravity;

/**
 * Plays the shake sound and, once the sound egg is unlocked, flashes the toast at a random spot.
 */
class ShakeFeedbackTask implements Runnable {
	ShakeFeedbackTask(final SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (Settings.getSetting(SettingKey.sounds)
				.equals("1")) {
			manager.shakeSound.d();
		}
		if (GameState.isSoundEggUnlocked()) {
			SoundManager.toast.setGravity(Gravity.TOP | Gravity.LEFT,
					manager.random.nextInt((int) (GameState.getScreenWidth() * 0.9F)),
					manager.random.nextInt((int) (GameState.getScreenHeight() * 0.9F)));
			SoundManager.toast.setText("tyryryt");
			SoundManager.toast.show();
			// CancelToastTask hides the toast 400 ms later.
			new Handler().postDelayed(new CancelToastTask(this), 400);
		}
	}

	final SoundManager manager;
}

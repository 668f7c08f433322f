package pl.alrora.squarge.feedback;

import android.os.Handler;
import android.view.Gravity;

/**
 * Plays the point sound when the sounds setting is "1". Once the sound egg is unlocked, it also
 * flashes the toast at a random spot for 100 ms.
 */
class PointSoundTask implements Runnable {
	PointSoundTask(final SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (Settings.getSetting(SettingKey.sounds)
				.equals("1")) {
			manager.pointSound.d();
		}
		if (GameState.isSoundEggUnlocked()) {
			// Offsets are kept below 90% of the screen size. A width of 720 allows x from 0 to
			// 647.
			SoundManager.toast.setGravity(Gravity.TOP | Gravity.LEFT,
					manager.random.nextInt((int) (GameState.getScreenWidth() * 0.9F)),
					manager.random.nextInt((int) (GameState.getScreenHeight() * 0.9F)));
			SoundManager.toast.setText("tryt");
			SoundManager.toast.show();
			new Handler().postDelayed(new ToastCancelTask(this), 100);
		}
	}

	final SoundManager manager;
}

/*
 * UI-thread task from SoundManager.showButtonFeedback. It plays the button sound when the sounds
 * setting is "1"; with the sound egg unlocked it moves the shared toast to a random spot within
 * 90% of the screen, shows it and posts ButtonToastCancelTask 400 ms later.
 */
package pl.alrora.squarge.feedback;

import android.os.Handler;
import android.view.Gravity;

class ButtonFeedbackTask implements Runnable {
	ButtonFeedbackTask(final SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (Settings.getSetting(SettingKey.sounds)
				.equals("1")) {
			manager.buttonSound.d();
		}
		if (GameState.isSoundEggUnlocked()) {
			SoundManager.toast.setGravity(Gravity.TOP | Gravity.LEFT,
					manager.random.nextInt((int) (GameState.getScreenWidth() * 0.9F)),
					manager.random.nextInt((int) (GameState.getScreenHeight() * 0.9F)));
			SoundManager.toast.setText("tyryryt");
			SoundManager.toast.show();
			new Handler().postDelayed(new ButtonToastCancelTask(this), 400);
		}
	}

	final SoundManager manager;
}

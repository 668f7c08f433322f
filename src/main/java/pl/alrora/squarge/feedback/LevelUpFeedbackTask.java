/*
 * Plays the level-up sound when the sounds setting is "1"; with the sound egg unlocked it only
 * changes the shared toast's text.
 */
package pl.alrora.squarge.feedback;

class LevelUpFeedbackTask implements Runnable {
	LevelUpFeedbackTask(final SoundManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (Settings.getSetting(SettingKey.sounds)
				.equals("1")) {
			manager.levelUpSound.d();
		}
		if (GameState.isSoundEggUnlocked()) {
			SoundManager.toast.setText("tyrytu");
		}
	}

	final SoundManager manager;
}

/*
 * Holds the five game sounds, a Random and a static toast for the feedback tasks. Each show method
 * posts a fresh task to the UI thread with runOnUiThread, and that task reads those fields. The
 * toast is static, so building another SoundManager replaces it for every task.
 */
package pl.alrora.squarge.feedback;

import android.view.Gravity;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

import org.andengine.a.c.a_2;
import org.andengine.a.c.b;
import org.andengine.a.c.c;

import pl.alrora.squarge.GameActivity;

public class SoundManager {

	public SoundManager(final GameActivity activity, final c eng) {
		this.activity = activity;

		// Created at top left with offset 0, 0; the tasks later reposition it and change its text.
		toast = Toast.makeText(activity, "tryt", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);

		b.a("mfx/");
		// All five loads share one try block, so an IOException leaves the failing field and every
		// later one null.
		try {
			pointSound = b.a(eng, activity, "point.ogg");
			levelUpSound = b.a(eng, activity, "levelUp.ogg");
			buttonSound = b.a(eng, activity, "button.ogg");
			shakeSound = b.a(eng, activity, "shake.ogg");
			gameOverSound = b.a(eng, activity, "gameOver.ogg");

		} catch (IOException e) {
			org.andengine.e.e.a_2.a(e);
		}
	}

	public void showPointFeedback() {
		activity.runOnUiThread(new PointSoundTask(this));
	}

	public void showLevelUpFeedback() {
		activity.runOnUiThread(new LevelUpFeedbackTask(this));
	}

	public void showButtonFeedback() {
		activity.runOnUiThread(new ButtonFeedbackTask(this));
	}

	public void showShakeFeedback() {
		activity.runOnUiThread(new ShakeFeedbackTask(this));
	}

	public void showGameOverFeedback() {
		activity.runOnUiThread(new ShowTurutToastTask(this));
	}

	final Random random = new Random();

	static Toast toast;

	private final GameActivity activity;

	a_2 pointSound, levelUpSound, buttonSound, shakeSound,
			gameOverSound;
}

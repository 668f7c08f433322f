/*
 * Watches the accelerometer and turns sharp changes in acceleration magnitude into shakes. Each
 * event adds the change from the previous magnitude to a running sum that decays by 0.9 per event.
 * On the game screen a sum over 6 shuffles the board and counts the shake; on the highscores
 * screen a sum over 7 locks input and opens a dialog whose two buttons, ClearConfirmListener and
 * CancelListener, release the lock. Both actions need the input lock to be off and share
 * lastShakeTime for their 2 s and 4 s gaps. The constructor registers the listener, and unregister
 * and register let the owner pause and resume it.
 */
package pl.alrora.squarge.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Date;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.ui.board.Board;

public class ShakeDetector implements SensorEventListener {

	private final SensorManager sensorManager;
	private final Board board;
	private final SceneManager sceneManager;
	final GameActivity activity;
	final GameSession owner;
	private long lastShakeTime;
	private long shakeCount;
	private float smoothedDelta;

	public ShakeDetector(final GameActivity activity,
			final SceneManager sceneManager, final GameSession sess) {
		this.activity = activity;
		owner = sess;
		this.sceneManager = sceneManager;
		board = sess.getBoard();
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		this.smoothedDelta = 0f;
		// Starting both magnitudes at standard gravity makes the first event from a resting device
		// a change near 0 rather than about 9.8, which would already pass the threshold of 6.
		this.currentAcceleration = SensorManager.GRAVITY_EARTH;
		this.previousAcceleration = SensorManager.GRAVITY_EARTH;
		register();
	}

	public void register() {
		final Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregister() {
		this.sensorManager.unregisterListener(this);
	}

	public long getShakeCount() {
		return this.shakeCount;
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {

		final float x = event.values[0];
		final float y = event.values[1];
		final float z = event.values[2];

		this.previousAcceleration = this.currentAcceleration;
		this.currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);

		// low-pass filtered change of the acceleration magnitude
		this.smoothedDelta = this.smoothedDelta * 0.9f
				+ (this.currentAcceleration - this.previousAcceleration);

		if (this.smoothedDelta > 6
				&& GameState.getScreen() == Screen.GAME
				&& new Date().getTime() - this.lastShakeTime > 2000
				&& !GameState.isInputLocked()) {
			owner.getSoundManager().showShakeFeedback();
			this.lastShakeTime = new Date().getTime();
			this.shakeCount += 1;
			owner.getAchievementUnlocker().updateShakeAchievements();
			board.shuffle();
		} else if (!GameState.isInputLocked()
				&& this.smoothedDelta > 7
				&& GameState.getScreen() == Screen.HIGHSCORES
				&& new Date().getTime() - lastShakeTime > 4000
				&& sceneManager.getHighscoresScene().getSelectedIndex() < 2) {
			// Locking before the dialog opens blocks both branches here until one of its buttons
			// releases the lock.
			GameState.setInputLocked(true);
			owner.getSoundManager().showShakeFeedback();
			this.lastShakeTime = new Date().getTime();
			showClearHighscoresDialog();
		}
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
	}

	private void showClearHighscoresDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Entries 0 to 3 supply the title, message and button labels; ClearConfirmListener uses
		// entry 4.
		final String[] messages = activity.getResources().getStringArray(R.array.delete_highscores);
		builder.setTitle(messages[0]);
		builder.setMessage(messages[1]);
		builder.setPositiveButton(messages[2], new ClearConfirmListener(this, messages));
		builder.setNegativeButton(messages[3], new CancelListener(this));
		// The dialog cannot be cancelled, so it always closes through a button, and each button
		// resets the input lock.
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * The last two magnitudes in m/s², as reported by the accelerometer.
	 */
	private float previousAcceleration, currentAcceleration;
}

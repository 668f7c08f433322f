/*
 * Round timer shown as two sprites. timeLeft starts at 4000, and TimeBarUpdater, run by the
 * PausableHandler that createTimer attaches, subtracts speed each tick and sizes both sprites by
 * timeLeft / 4000. restart must run before isTimerHeld, isHeld, holdTimer, releaseTimer or toggle,
 * since timer is null until then. restart leaves the timer paused, with speed 1 and elapsed time
 * 0, so a round starts only once the timer is released.
 */
package pl.alrora.squarge.feedback;

import org.andengine.c.b.a_2;
import org.andengine.c.c_2;
import org.andengine.opengl.d.e;

import pl.alrora.squarge.base.PausableHandler;
import pl.alrora.squarge.base.SizedHolder;

public class TimeBar extends SizedHolder {

	public TimeBar(final GameSession sess, final e vbom) {
		super();
		session = sess;
		// A quarter of the screen height left over below the square board area, e.g. a 720 by 1280
		// screen gives 140.
		float height = (GameState.getScreenHeight() - GameState
				.getScreenWidth()) * (1f / 4f);

		setSize(GameState.getScreenWidth(), height);
		fillSprite = new a_2(0, 0, getRoot().getWidth(), getRoot()
				.getHeight(), vbom);
		fillSprite.a(ColorPalette.getColor(1));

		// The footer gets 6/7 of the height and the height over 7, e.g. 120 and 20 for height 140.
		footerSprite = new a_2(0, getRoot().getHeight()
				* 6f / 7f ,getRoot().getWidth(), getRoot().getHeight() / 7f,
				vbom);
		footerSprite.a(0.3f, 0.3f, 0.3f, 0.25f);

		this.getRoot().attachChildren(
				new c_2[] { fillSprite, footerSprite });
	}

	private void createTimer() {
		timer = new PausableHandler(0.01f, true, new TimeBarUpdater(
				this));
		this.getRoot().a(timer);
	}

	public boolean isTimerHeld() {
		return timer.isPaused();
	}

	public void reset() {
		this.resizeSprites();
		timeLeft = 4000;
	}

	private void resetSpeed() {
		speed = 1;
	}

	private void resizeSprites() {
		fillSprite.h(getRoot().getWidth());
		footerSprite.h(getRoot().getWidth());
	}

	public void holdTimer() {
		timer.pause();
	}

	public void releaseTimer() {
		timer.resume();
	}

	/**
	 * The round's pause switch: toggle() flips it.
	 */
	public boolean isHeld() {
		return timer.isPaused();
	}

	public void toggle() {
		if (isHeld()) {
			releaseTimer();
		} else {
			holdTimer();
		}
	}

	public void accelerate() {
		speed = speed + 0.2f;
	}

	public void addTime(final int points) {
		// Integer division grants 250 units only per full three points, e.g. 5 points add 250 and
		// 2 add nothing, capped at 4000.
		timeLeft += points / 3 * 250;
		if (timeLeft > 4000) {
			timeLeft = 4000;
		}
	}

	public void restart() {

		this.createTimer();
		this.reset();
		// The timer is held right after creation, so a restarted round waits for releaseTimer or
		// toggle.
		this.holdTimer();
		this.resetSpeed();
		elapsed = 0;
		initialTime = 0;
		this.updateColors();
	}

	public long getElapsedMillis() {
		// elapsed is in seconds, e.g. 1.234 gives 1234.
		return (long) (elapsed * 1000);
	}

	public int getElapsedSeconds() {
		return (int) (elapsed);
	}

	public void updateColors() {

		// once time runs low the red channel pulses
		if (timeLeft < 1600) {
			// The first value under 1600 becomes the phase origin, so the sine starts at 270
			// degrees, giving 0.598 - 0.402 = 0.196, and each unit of time lost adds 4 degrees,
			// keeping the value between 0.196 and 1.0.
			if (initialTime == 0) {
				initialTime = timeLeft;
			}
			fillSprite
					.a(
							0.598f + 0.402f
									* (float) Math.sin((270 + (initialTime - timeLeft)
											* 4)
											* Math.PI / 180),
							ColorPalette.getColor(1).b(),
							ColorPalette.getColor(1)
									.c());
		} else {
			fillSprite
					.a(ColorPalette.getColor(1));
		}
	}

	final a_2 fillSprite, footerSprite;
	float timeLeft = 4000, speed = 1, initialTime = 0;
	PausableHandler timer;
	double elapsed = 0;

	final GameSession session;
}

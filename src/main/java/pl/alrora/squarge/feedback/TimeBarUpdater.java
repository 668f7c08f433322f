/*
 * One tick of the time bar: it takes speed off timeLeft, adds 0.01 to elapsed, applies the same
 * low-time colour rule as updateColors and sizes both sprites in proportion to timeLeft, ending
 * the game when time runs out.
 */
package pl.alrora.squarge.feedback;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b;

class TimeBarUpdater implements a_2 {

	final TimeBar timeBar;

	TimeBarUpdater(final TimeBar timeBar) {
		this.timeBar = timeBar;
	}

	@Override
	public void a(final b pTimerHandler) {

		timeBar.timeLeft -= timeBar.speed;
		timeBar.elapsed += 0.01;
		if (timeBar.timeLeft < 1600) {
			if (timeBar.initialTime == 0) {
				timeBar.initialTime = timeBar.timeLeft;
			}
			timeBar.fillSprite
					.a(
							0.598f + 0.402f
									* (float) Math
											.sin((270 + (timeBar.initialTime - timeBar.timeLeft)
													* 4)
													* Math.PI / 180),
							ColorPalette.getColor(1)
									.b(), ColorPalette
									.getColor(
											1)
									.c());
		} else {
			timeBar.fillSprite
					.a(
							ColorPalette
									.getColor(1));
		}
		// The root width is scaled by timeLeft over 4000, e.g. width 720 with 2000 left gives 360.
		timeBar.fillSprite.h(timeBar.getRoot().getWidth() / 4000f
				* timeBar.timeLeft);
		timeBar.footerSprite.h(timeBar.getRoot().getWidth() / 4000f
				* timeBar.timeLeft);
		// The game-over flag keeps onGameOver to one call, and holding the timer stops further
		// ticks.
		if (timeBar.timeLeft < 0 && !GameState.isGameOver()) {

			GameState.setGameOver(true);
			this.timeBar.holdTimer();
			timeBar.session.onGameOver();
		}
	}

}

/*
 * Animated-return modifier for ColumnShifter; when the framework calls its c override with the
 * moved item, onFinished releases GameState's input lock, which SwipeHandler sets after committing
 * a swipe.
 */
package pl.alrora.squarge.carousel;

import org.andengine.c.c_2;
import pl.alrora.squarge.feedback.GameState;

class ShiftEndModifier extends org.andengine.c.a.j {
	ShiftEndModifier(
			final ColumnShifter shifter,
			final float duration,
			final float fromX,
			final float toX,
			final float fromY,
			final float toY,
			final org.andengine.e.h.a.g easeFunction) {
		super(duration, fromX, toX, fromY, toY, easeFunction);
		this.shifter = shifter;
	}

	final ColumnShifter shifter;

	@Override
	public void c(final Object pItem) {
		onFinished((c_2) pItem);
	}

	/**
	 * Releases the input lock set when the swipe was committed.
	 */
	public void onFinished(final c_2 pItem) {
		GameState.setInputLocked(false);
	}
}

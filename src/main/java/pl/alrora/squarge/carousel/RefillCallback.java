/*
 * Timer callback that runs the board's refillBoard when its timer fires.
 */
package pl.alrora.squarge.carousel;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b;

class RefillCallback implements a_2 {

	final GridBoard board;

	RefillCallback(final GridBoard board2) {
		board = board2;
	}

	@Override
	public void a(final b pTimerHandler) {
		board.refillBoard();
	}
}

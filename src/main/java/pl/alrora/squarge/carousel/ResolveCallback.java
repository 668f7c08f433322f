package pl.alrora.squarge.carousel;

import org.andengine.b.b.b.a_2;
import org.andengine.b.b.b.b;

import pl.alrora.squarge.feedback.GameState;

/**
 * After a refill, checks again for matches. Drops and refills repeat until none are left, then the
 * animating flag and the input lock are released.
 */
class ResolveCallback implements a_2 {

	final GridBoard parent;

	ResolveCallback(final GridBoard composite) {
		this.parent = composite;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (parent.removeMatches()) {
			parent.finish();
		} else {
			parent.grid.setAnimating(false);
			GameState.setInputLocked(false);

		}

	}
}

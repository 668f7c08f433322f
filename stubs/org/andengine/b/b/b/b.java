// Stand-in for the 2D engine's timer handler: plain replacement, not the real library. Updated
// with engine time, it calls its callback each interval when it resets itself, else once.
package org.andengine.b.b.b;

public class b {
	private final float interval;
	private final boolean autoReset;
	private final a_2 callback;
	private float elapsed;
	private boolean fired;

	public b(final float interval, final a_2 callback) {
		this(interval, false, callback);
	}

	public b(final float interval, final boolean autoReset, final a_2 callback) {
		this.interval = interval;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	/** Advances by seconds. */
	public void a(final float seconds) {
		if (this.fired && !this.autoReset) {
			return;
		}
		this.elapsed += seconds;
		if (this.elapsed >= this.interval) {
			this.fired = true;
			this.elapsed -= this.interval;
			this.callback.a(this);
			// A further interval already passed goes through a(float) again, so that a subclass
			// that stops on the callback's word stops here too.
			if (this.autoReset && this.interval > 0 && this.elapsed >= this.interval) {
				this.a(0);
			}
		}
	}
}

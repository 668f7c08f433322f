// Stand-in for the 2D engine's entity modifier: plain replacement, not the real library. It
// advances with engine time and calls its finish hook c(Object) once, with the entity, when its
// duration has passed.
package org.andengine.c.a;

public abstract class h {
	protected final float duration;
	private float elapsed;
	private boolean started, finished;

	protected h(final float duration) {
		this.duration = duration;
	}

	public boolean isFinished() {
		return this.finished;
	}

	/** Advances by up to seconds and returns the seconds used; the rest is left to what follows. */
	public float onUpdate(final float seconds, final Object item) {
		if (this.finished) {
			return 0;
		}
		if (!this.started) {
			this.started = true;
			this.onStart(item);
		}
		final float used = Math.min(seconds, this.duration - this.elapsed);
		this.elapsed += used;
		this.onAdvance(item, this.elapsed);
		if (this.elapsed >= this.duration) {
			this.finished = true;
			this.c(item);
		}
		return used;
	}

	/** Called once before the first step. */
	protected void onStart(final Object item) {
	}

	/** Applies the value at elapsed seconds. */
	protected void onAdvance(final Object item, final float elapsed) {
	}

	/** The finish hook. */
	protected void c(final Object item) {
	}

	protected static float fraction(final org.andengine.e.h.a.g ease, final float elapsed, final float duration) {
		return duration <= 0 ? 1 : ease == null ? elapsed / duration : ease.a(elapsed, duration);
	}

	protected static float between(final float from, final float to, final float fraction) {
		return from + (to - from) * fraction;
	}
}

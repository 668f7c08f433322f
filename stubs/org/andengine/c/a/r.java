// Stand-in for the 2D engine's single-value tween: plain replacement, not the real library.
package org.andengine.c.a;

public abstract class r extends h {
	private final float from, to;
	private final org.andengine.e.h.a.g ease;

	public r(final float duration, final float from, final float to) {
		this(duration, from, to, null);
	}

	public r(final float duration, final float from, final float to, final org.andengine.e.h.a.g ease) {
		super(duration);
		this.from = from;
		this.to = to;
		this.ease = ease;
	}

	@Override
	protected void onStart(final Object item) {
		this.a(item, this.from);
	}

	@Override
	protected void onAdvance(final Object item, final float elapsed) {
		final float fraction = fraction(this.ease, elapsed, this.duration);
		this.a(item, fraction, between(this.from, this.to, fraction));
	}

	/** Sets the start value. */
	protected abstract void a(Object item, float value);

	/** Sets the value reached at the given fraction of the tween; by default as the start value. */
	protected void a(final Object item, final float fraction, final float value) {
		this.a(item, value);
	}
}

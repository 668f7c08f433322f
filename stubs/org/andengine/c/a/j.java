// Stand-in for the 2D engine's move tween: plain replacement, not the real library.
package org.andengine.c.a;

public class j extends h {
	private final float fromX, toX, fromY, toY;
	private final org.andengine.e.h.a.g ease;

	public j(final float duration, final float fromX, final float toX, final float fromY, final float toY, final org.andengine.e.h.a.g ease) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	@Override
	protected void onAdvance(final Object item, final float elapsed) {
		final float fraction = fraction(this.ease, elapsed, this.duration);
		((org.andengine.c.c_2) item).a(between(this.fromX, this.toX, fraction), between(this.fromY, this.toY, fraction));
	}
}

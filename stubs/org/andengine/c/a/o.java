// Stand-in for the 2D engine's scale tween around a centre: plain replacement, not the real
// library. Nothing is drawn, so the centre moves nothing and is not kept.
package org.andengine.c.a;

public class o extends h {
	private final float fromX, toX, fromY, toY;
	private final org.andengine.e.h.a.g ease;

	public o(final float duration, final float from, final float to, final float centerX, final float centerY, final org.andengine.e.h.a.g ease) {
		super(duration);
		this.fromX = this.fromY = from;
		this.toX = this.toY = to;
		this.ease = ease;
	}

	public o(final float duration, final float fromX, final float toX, final float fromY, final float toY, final float centerX, final float centerY) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = null;
	}

	@Override
	protected void onAdvance(final Object item, final float elapsed) {
		final float fraction = fraction(this.ease, elapsed, this.duration);
		((org.andengine.c.c_2) item).a_(between(this.fromX, this.toX, fraction), between(this.fromY, this.toY, fraction));
	}
}

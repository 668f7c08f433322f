// Stand-in for the 2D engine's colour tween: plain replacement, not the real library.
package org.andengine.c.a;

public class b extends h {
	private final org.andengine.e.d.a_2 from, to;

	public b(final float duration, final org.andengine.e.d.a_2 from, final org.andengine.e.d.a_2 to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onAdvance(final Object item, final float elapsed) {
		final float f = fraction(null, elapsed, this.duration);
		((org.andengine.c.c_2) item).a(between(this.from.a(), this.to.a(), f), between(this.from.b(), this.to.b(), f),
				between(this.from.c(), this.to.c(), f), between(this.from.d(), this.to.d(), f));
	}
}

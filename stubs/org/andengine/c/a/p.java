// Stand-in for the 2D engine's scale tween: plain replacement, not the real library.
package org.andengine.c.a;

public class p extends r {
	public p(final float duration, final float from, final float to) {
		super(duration, from, to);
	}

	public p(final float duration, final float from, final float to, final org.andengine.e.h.a.g ease) {
		super(duration, from, to, ease);
	}

	@Override
	protected void a(final Object item, final float value) {
		((org.andengine.c.c_2) item).a(value);
	}
}

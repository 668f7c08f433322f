// Stand-in for the 2D engine's y tween: plain replacement, not the real library.
package org.andengine.c.a;

public class l extends r {
	public l(final float duration, final float from, final float to) {
		super(duration, from, to);
	}

	public l(final float duration, final float from, final float to, final org.andengine.e.h.a.g ease) {
		super(duration, from, to, ease);
	}

	@Override
	protected void a(final Object item, final float value) {
		((org.andengine.c.c_2) item).c(value);
	}
}

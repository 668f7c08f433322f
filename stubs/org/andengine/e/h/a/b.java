// Stand-in for one of the 2D engine's easing functions (quadratic, speeding up): plain replacement, not the real
// library.
package org.andengine.e.h.a;

public class b implements g {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float t = elapsed / duration;
		return t * t;
	}
}

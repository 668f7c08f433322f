// Stand-in for one of the 2D engine's easing functions (linear): plain replacement, not the real
// library.
package org.andengine.e.h.a;

public class a_2 implements g {
	private static final a_2 INSTANCE = new a_2();

	public static a_2 a() {
		return INSTANCE;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float t = elapsed / duration;
		return t;
	}
}

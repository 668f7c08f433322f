// Stand-in for one of the 2D engine's easing functions (quadratic, slowing down): plain replacement, not the real
// library.
package org.andengine.e.h.a;

public class d implements g {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float t = elapsed / duration;
		return t * (2 - t);
	}
}

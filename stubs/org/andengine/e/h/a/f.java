// Stand-in for one of the 2D engine's easing functions (cubic, slowing down): plain replacement, not the real
// library.
package org.andengine.e.h.a;

public class f implements g {
	private static final f INSTANCE = new f();

	public static f a() {
		return INSTANCE;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float t = elapsed / duration;
		return 1 - (1 - t) * (1 - t) * (1 - t);
	}
}

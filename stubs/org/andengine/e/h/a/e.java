// Stand-in for one of the 2D engine's easing functions (sine, in and out): plain replacement, not the real
// library.
package org.andengine.e.h.a;

public class e implements g {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	@Override
	public float a(final float elapsed, final float duration) {
		final float t = elapsed / duration;
		return (float) (1 - Math.cos(Math.PI * t)) / 2;
	}
}

// Stand-in for the 2D engine's font: plain replacement, not the real library. Nothing is drawn:
// it measures text from its size, each character taking a fixed share of it.
package org.andengine.opengl.a;

public class a_2 implements e {
	private static final float ADVANCE = 0.55f;
	private static final float LINE = 1.17f;

	private final float size;

	a_2(final float size) {
		this.size = size;
	}

	/** Loads the font; without GL there is nothing to upload. */
	public void d() {
	}

	/** Prepares the given letters; every letter is ready here. */
	public void a(final char[] letters) {
	}

	@Override
	public float measureText(final CharSequence text) {
		return text.length() * this.size * ADVANCE;
	}

	@Override
	public float getLineHeight() {
		return this.size * LINE;
	}
}

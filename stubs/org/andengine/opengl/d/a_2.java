// Stand-in for the 2D engine's buffer usage: plain replacement, not the real library.
package org.andengine.opengl.d;

import android.opengl.GLES20;

public enum a_2 {
	STATIC(GLES20.GL_STATIC_DRAW);

	private final int usage;

	a_2(final int usage) {
		this.usage = usage;
	}

	/** The GL usage constant. */
	public int a() {
		return this.usage;
	}
}

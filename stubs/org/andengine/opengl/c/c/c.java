// Stand-in for the 2D engine's texture region: plain replacement, not the real library.
package org.andengine.opengl.c.c;

public class c implements b {
	private final float width, height;

	public c(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public float b() {
		return this.width;
	}

	@Override
	public float c() {
		return this.height;
	}
}

// Stand-in for the 2D engine's camera: plain replacement, not the real library. It maps surface
// points to scene points over the rectangle it shows.
package org.andengine.b.a;

public class a_2 {
	private final float x, y, width, height;

	public a_2(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** The scene point for a point on a surface of the given size. */
	public float[] toScene(final float surfaceX, final float surfaceY, final int surfaceWidth, final int surfaceHeight) {
		return new float[] {
				this.x + (surfaceWidth > 0 ? surfaceX * this.width / surfaceWidth : surfaceX),
				this.y + (surfaceHeight > 0 ? surfaceY * this.height / surfaceHeight : surfaceY)};
	}
}

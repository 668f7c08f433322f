// Stand-in for the 2D engine's rectangle, which here is also the base of sprites and texts (the
// engine's rectangular shape): plain replacement, not the real library. It keeps its size and
// builds its vertices into a vertex buffer of the engine's own org.andengine.opengl.d.b; nothing
// is drawn, so no GL call is made.
package org.andengine.c.b;

import android.opengl.GLES20;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	/** Per vertex: position (2 floats), packed colour (4 bytes), texture coordinates (2 floats). */
	private static final org.andengine.opengl.d.a.c ATTRIBUTES = new org.andengine.opengl.d.a.d(3)
			.a(0, "a_position", 2, GLES20.GL_FLOAT, false)
			.a(1, "a_color", 4, GLES20.GL_UNSIGNED_BYTE, true)
			.a(2, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false)
			.a();
	private static final int VERTEX_SIZE = 5;

	private final Vertices vertices;
	private float width, height;

	public a_2(final float x, final float y, final float width, final float height, final org.andengine.opengl.d.e bufferManager) {
		this.vertices = new Vertices(bufferManager);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.onPlacementChanged();
	}

	public float x() {
		return this.width;
	}

	public float y() {
		return this.height;
	}

	public void h(final float width) {
		this.resize(width, this.height);
	}

	protected void resize(final float width, final float height) {
		this.width = width;
		this.height = height;
		this.onPlacementChanged();
	}

	/**
	 * Tests an unrotated box of the unscaled width and height from the scene origin, whereas
	 * AndEngine's shapes test their transformed outline.
	 */
	@Override
	public boolean b(final float x, final float y) {
		final float[] origin = this.getSceneCoordinates();
		return x >= origin[0] && x <= origin[0] + this.width && y >= origin[1] && y <= origin[1] + this.height;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event, final float localX, final float localY) {
		return false;
	}

	@Override
	protected void onPlacementChanged() {
		if (this.vertices != null) {
			this.vertices.write(this.width, this.height, this.j().g());
		}
	}

	/** The shape's quad: four vertices of VERTEX_SIZE floats. */
	private static class Vertices extends org.andengine.opengl.d.b {
		Vertices(final org.andengine.opengl.d.e bufferManager) {
			super(bufferManager, 4 * VERTEX_SIZE, org.andengine.opengl.d.a_2.STATIC, true, ATTRIBUTES);
		}

		void write(final float width, final float height, final int argb) {
			// The colour goes in as the bytes R, G, B, A, read as one float.
			final float color = Float.intBitsToFloat(argb & 0xFF00FF00 | argb >> 16 & 0xFF | (argb & 0xFF) << 16);
			final float[] corners = {0, 0, 0, 0, 0, height, 0, 1, width, 0, 1, 0, width, height, 1, 1};
			for (int i = 0; i < 4; i++) {
				this.a[i * VERTEX_SIZE] = corners[i * 4];
				this.a[i * VERTEX_SIZE + 1] = corners[i * 4 + 1];
				this.a[i * VERTEX_SIZE + 2] = color;
				this.a[i * VERTEX_SIZE + 3] = corners[i * 4 + 2];
				this.a[i * VERTEX_SIZE + 4] = corners[i * 4 + 3];
			}
			this.f();
		}
	}
}

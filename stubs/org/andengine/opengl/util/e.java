// Stand-in for the 2D engine's GL state: plain replacement, not the real library. Its members are
// only called while drawing, with a GL context; nothing is drawn here.
package org.andengine.opengl.util;

import android.opengl.GLES20;

public class e {
	/** Makes a new buffer id. */
	public int h() {
		final int[] ids = new int[1];
		GLES20.glGenBuffers(1, ids, 0);
		return ids[0];
	}

	/** Binds the array buffer. */
	public void a(final int id) {
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, id);
	}

	/** Deletes the buffer. */
	public void b(final int id) {
		GLES20.glDeleteBuffers(1, new int[] {id}, 0);
	}
}

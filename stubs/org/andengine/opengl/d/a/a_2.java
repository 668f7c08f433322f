// Stand-in for the 2D engine's vertex attribute: plain replacement, not the real library.
package org.andengine.opengl.d.a;

import android.opengl.GLES20;

public class a_2 {
	private final int location, size, type, offset;
	private final boolean normalized;

	public a_2(final int location, final String name, final int size, final int type, final boolean normalized, final int offset) {
		this.location = location;
		this.size = size;
		this.type = type;
		this.normalized = normalized;
		this.offset = offset;
	}

	/** Points the attribute at the bound buffer; only called while drawing, with a GL context. */
	public void enable(final int stride) {
		GLES20.glEnableVertexAttribArray(this.location);
		GLES20.glVertexAttribPointer(this.location, this.size, this.type, this.normalized, stride, this.offset);
	}
}

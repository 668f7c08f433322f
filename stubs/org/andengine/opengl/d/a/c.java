// Stand-in for the 2D engine's vertex attributes, built by org.andengine.opengl.d.a.d: plain
// replacement, not the real library.
package org.andengine.opengl.d.a;

public class c {
	private final int stride;
	private final a_2[] attributes;

	public c(final int stride, final a_2[] attributes) {
		this.stride = stride;
		this.attributes = attributes;
	}

	/** Points every attribute at the bound buffer; only called while drawing. */
	public void enable() {
		for (final a_2 attribute : this.attributes) {
			attribute.enable(this.stride);
		}
	}
}

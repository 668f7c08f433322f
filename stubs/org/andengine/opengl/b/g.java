// Stand-in for the 2D engine's shader program: plain replacement, not the real library. Its
// members are only called while drawing, with a GL context; nothing is drawn here.
package org.andengine.opengl.b;

public class g {
	/** Binds the attributes of the buffer being drawn. */
	public void a(final org.andengine.opengl.util.e glState, final org.andengine.opengl.d.a.c attributes) {
		attributes.enable();
	}

	/** Done with the buffer being drawn. */
	public void b(final org.andengine.opengl.util.e glState) {
	}
}

// Stand-in for the 2D engine's texture atlas build error: plain replacement, not the real library.
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
	public f(final Throwable cause) {
		super(cause);
	}
}

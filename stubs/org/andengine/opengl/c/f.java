// Stand-in for the 2D engine's texture options: plain replacement, not the real library.
package org.andengine.opengl.c;

public class f {
	/** Bilinear filtering, premultiplied alpha. */
	public static final f f = new f();
}

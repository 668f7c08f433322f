// Stand-in for the 2D engine's pixel format: plain replacement, not the real library.
package org.andengine.opengl.c.b;

public enum a_2 {
	RGBA_8888
}

// Stand-in for the 2D engine's texture region type: plain replacement, not the real library.
package org.andengine.opengl.c.c;

public interface b {
	float b();

	float c();
}

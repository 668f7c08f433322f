// Stand-in for the 2D engine's sprite: plain replacement, not the real library. It is a rectangle
// of its texture region's size.
package org.andengine.c.e;

public class a_2 extends org.andengine.c.b.a_2 {
	public a_2(final float x, final float y, final org.andengine.opengl.c.c.b region, final org.andengine.opengl.d.e bufferManager) {
		super(x, y, region.b(), region.c(), bufferManager);
	}
}

// Stand-in for the 2D engine's texture atlas builder: plain replacement, not the real library.
// Each atlas here holds one region of its own size, so no packing (spacing, padding) is needed.
package org.andengine.opengl.c.a.b.a;

public class a_2 {
	public a_2(final int sourceSpacing, final int sourcePadding, final int borderSpacing) {
	}
}

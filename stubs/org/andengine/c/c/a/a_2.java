// Stand-in for the 2D engine's scene background colour: plain replacement, not the real library.
package org.andengine.c.c.a;

public class a_2 {
	private final org.andengine.e.d.a_2 color;

	public a_2(final org.andengine.e.d.a_2 color) {
		this.color = color;
	}
}

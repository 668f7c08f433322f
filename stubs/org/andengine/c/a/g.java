// Stand-in for the 2D engine's fade-out (alpha 1 to 0): plain replacement, not the real library.
package org.andengine.c.a;

public class g extends a_2 {
	public g(final float duration, final org.andengine.e.h.a.g ease) {
		super(duration, 1, 0, ease);
	}
}

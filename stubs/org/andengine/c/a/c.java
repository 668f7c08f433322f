// Stand-in for the 2D engine's delay: plain replacement, not the real library. It changes nothing
// and finishes after its duration.
package org.andengine.c.a;

public class c extends h {
	public c(final float duration) {
		super(duration);
	}
}

// Stand-in for the 2D engine's fixed-ratio resolution policy: plain replacement, not the real
// library. Nothing is drawn, so it keeps nothing.
package org.andengine.b.c.a;

public class c {
	public c(final float width, final float height) {
	}
}

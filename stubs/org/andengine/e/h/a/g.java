// Stand-in for the 2D engine's easing function: plain replacement, not the real library.
package org.andengine.e.h.a;

public interface g {
	/** The eased fraction, 0 to 1, after elapsed of duration seconds. */
	float a(float elapsed, float duration);
}

// Stand-in for the 2D engine's screen orientation: plain replacement, not the real library.
package org.andengine.b.c;

public enum e {
	PORTRAIT_SENSOR
}

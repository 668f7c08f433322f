// Stand-in for the 2D engine's touch area: plain replacement, not the real library.
package org.andengine.c.c;

public interface d {
	/** Whether the scene point lies in the area. */
	boolean b(float x, float y);

	/** Gets a touch that fell in the area, in the area's own coordinates; true when handled. */
	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}

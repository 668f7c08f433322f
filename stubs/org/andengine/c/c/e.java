// Stand-in for the 2D engine's scene: plain replacement, not the real library. A touch goes to the
// registered touch areas in turn: each is asked whether it contains the point and, if so, gets the
// event, until one handles it. With binding on, the area that took a press keeps the gesture.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	private final List<d> touchAreas = new ArrayList<d>();
	private org.andengine.c.c.a.a_2 background;
	private boolean bindOnDown;
	private d bound;

	public void a(final d touchArea) {
		this.touchAreas.add(touchArea);
	}

	public void a(final org.andengine.c.c.a.a_2 background) {
		this.background = background;
	}

	public void f(final boolean bindOnDown) {
		this.bindOnDown = bindOnDown;
	}

	/** Hands a scene touch to the touch areas; true when one handled it. */
	public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 event, final float x, final float y) {
		if (this.bound != null) {
			final d area = this.bound;
			if (!event.f() && !event.h()) {
				this.bound = null;
			}
			return this.touch(area, event, x, y);
		}
		for (final d area : new ArrayList<d>(this.touchAreas)) {
			if (area.b(x, y) && this.touch(area, event, x, y)) {
				if (this.bindOnDown && event.f()) {
					this.bound = area;
				}
				return true;
			}
		}
		return false;
	}

	private boolean touch(final d area, final org.andengine.input.a.a_2 event, final float x, final float y) {
		float localX = x, localY = y;
		// Only the parents' offsets are taken off, unlike AndEngine, whose scene-to-local
		// conversion also undoes rotation and scale.
		if (area instanceof org.andengine.c.c_2) {
			final float[] origin = ((org.andengine.c.c_2) area).getSceneCoordinates();
			localX -= origin[0];
			localY -= origin[1];
		}
		return area.a(event, localX, localY);
	}
}

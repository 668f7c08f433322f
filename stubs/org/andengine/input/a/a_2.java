// Stand-in for the 2D engine's touch event: plain replacement, not the real library. The action
// values are those of android.view.MotionEvent.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;

	public a_2(final int action) {
		this.action = action;
	}

	public int e() {
		return this.action;
	}

	public boolean f() {
		return this.action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return this.action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return this.action == MotionEvent.ACTION_MOVE;
	}
}

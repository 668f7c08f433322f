// Stand-in for the 2D engine's system checks: plain replacement, not the real library.
package org.andengine.e.i;

import android.os.Build;

public class a_2 {
	/** Whether a float view can be written straight through to a direct byte buffer. */
	public static final boolean d = true;

	/** Whether the system's API level is at most the given one. */
	public static boolean a(final int apiLevel) {
		return Build.VERSION.SDK_INT <= apiLevel;
	}
}

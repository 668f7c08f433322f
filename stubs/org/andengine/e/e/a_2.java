// Stand-in for the 2D engine's debug log: plain replacement, not the real library.
package org.andengine.e.e;

import android.util.Log;

public class a_2 {
	public static void a(final Throwable throwable) {
		Log.e("AndEngine", String.valueOf(throwable.getMessage()), throwable);
	}
}

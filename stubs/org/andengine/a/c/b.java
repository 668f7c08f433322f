// Stand-in for the 2D engine's sound factory: plain replacement, not the real library. It reads
// the sound file under the base path set before it; a missing file fails.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static a_2 a(final c soundManager, final Context context, final String path) throws IOException {
		final InputStream in = context.getAssets().open(basePath + path);
		in.close();
		return new a_2();
	}
}

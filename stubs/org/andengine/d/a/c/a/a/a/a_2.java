// Stand-in for the 2D engine's SVG texture region factory: plain replacement, not the real
// library. The region has the size asked for; the SVG file, under the base path set before, is
// read when its atlas is built.
package org.andengine.d.a.c.a.a.a;

import android.content.Context;

public class a_2 {
	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static org.andengine.opengl.c.c.b a(final org.andengine.opengl.c.a.a.c atlas, final Context context, final String path,
			final int width, final int height) {
		atlas.addSource(context, basePath + path);
		return new org.andengine.opengl.c.c.c(width, height);
	}
}

// Stand-in for the 2D engine's font factory: plain replacement, not the real library. It reads
// the font file under the base path set before it; a missing file fails.
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String basePath = "";

	public static void a(final String path) {
		basePath = path;
	}

	public static a_2 a(final c fontManager, final org.andengine.opengl.c.e textureManager, final int textureWidth, final int textureHeight,
			final org.andengine.opengl.c.f textureOptions, final AssetManager assets, final String path, final float size,
			final boolean antiAlias, final int color) {
		try {
			final InputStream in = assets.open(basePath + path);
			in.close();
		} catch (final IOException e) {
			throw new org.andengine.e.f.a_2("Could not load font: " + basePath + path, e);
		}
		return new a_2(size);
	}
}

// Stand-in for the 2D engine's bitmap texture atlas: plain replacement, not the real library.
// Building it reads the asset of each region placed on it; a missing one fails the build.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class c {
	private final List<Context> contexts = new ArrayList<Context>();
	private final List<String> paths = new ArrayList<String>();

	public c(final org.andengine.opengl.c.e textureManager, final int width, final int height,
			final org.andengine.opengl.c.b.a_2 pixelFormat, final org.andengine.opengl.c.f textureOptions) {
	}

	/** Places an asset on the atlas; it is read when the atlas is built. */
	public void addSource(final Context context, final String path) {
		this.contexts.add(context);
		this.paths.add(path);
	}

	/** Builds the atlas. */
	public void a(final org.andengine.opengl.c.a.b.a.a_2 builder) throws org.andengine.opengl.c.a.b.a.f {
		for (int i = 0; i < this.paths.size(); i++) {
			try {
				final InputStream in = this.contexts.get(i).getAssets().open(this.paths.get(i));
				in.close();
			} catch (final IOException e) {
				throw new org.andengine.opengl.c.a.b.a.f(e);
			}
		}
	}

	/** Loads the atlas; without GL there is nothing to upload. */
	public void f() {
	}
}

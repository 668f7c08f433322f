// Stand-in for the 2D engine's options: plain replacement, not the real library.
package org.andengine.b.c;

public class b {
	private final boolean fullscreen;
	private final e orientation;
	private final org.andengine.b.a.a_2 camera;
	private final a_2 audioOptions = new a_2();

	/** Nothing is drawn, so the resolution policy is not kept: the view fills its parent. */
	public b(final boolean fullscreen, final e orientation, final org.andengine.b.c.a.c resolutionPolicy, final org.andengine.b.a.a_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.camera = camera;
	}

	public a_2 d() {
		return this.audioOptions;
	}

	public boolean isFullscreen() {
		return this.fullscreen;
	}

	public e getOrientation() {
		return this.orientation;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return this.camera;
	}
}

// Stand-in for the 2D engine itself: plain replacement, not the real library. It holds the scene,
// the options and the managers, advances the scene with engine time and hands touches to it.
// Nothing is drawn.
package org.andengine.b;

import android.view.MotionEvent;

public class a_2 {
	private final org.andengine.b.c.b options;
	private final org.andengine.opengl.d.e bufferManager = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
	private org.andengine.c.c.e scene;

	public a_2(final org.andengine.b.c.b options) {
		this.options = options;
	}

	public void setScene(final org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	/**
	 * Only the scene advances here; AndEngine's engine also runs its registered update handlers
	 * and updates the camera.
	 */
	public void onUpdate(final float seconds) {
		if (this.scene != null) {
			this.scene.onUpdate(seconds);
		}
	}

	/** Hands a touch on a surface of the given size to the scene; true when it was handled. */
	public boolean onTouch(final MotionEvent event, final int surfaceWidth, final int surfaceHeight) {
		if (this.scene == null) {
			return false;
		}
		final float[] xy = this.options.getCamera().toScene(event.getX(), event.getY(), surfaceWidth, surfaceHeight);
		return this.scene.onSceneTouchEvent(new org.andengine.input.a.a_2(event.getActionMasked()), xy[0], xy[1]);
	}

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return this.bufferManager;
	}

	public org.andengine.opengl.c.e getTextureManager() {
		return this.textureManager;
	}

	public org.andengine.opengl.a.c getFontManager() {
		return this.fontManager;
	}

	public org.andengine.a.c.c getSoundManager() {
		return this.soundManager;
	}
}

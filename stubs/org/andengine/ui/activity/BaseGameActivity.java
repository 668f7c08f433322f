// Stand-in for the 2D engine's activity: plain replacement, not the real library. It builds the
// engine from the options of e(), sets its content view through r(), then runs the start-up
// callbacks in order (resources, scene, populate) and, while resumed, drives the engine from the
// main looper, one frame every 1/60 s by the elapsed clock time. Nothing is drawn.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 1000 / 60;

	protected org.andengine.b.a_2 d;
	protected org.andengine.opengl.view.RenderSurfaceView e_3;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean populated, resumed;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// Updates run on the main thread at a fixed rate, unlike AndEngine, whose engine
			// updates on a thread of its own.
			BaseGameActivity.this.d.onUpdate((now - BaseGameActivity.this.lastFrame) / 1000f);
			BaseGameActivity.this.lastFrame = now;
			BaseGameActivity.this.handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract org.andengine.b.c.b e();

	public abstract void a(org.andengine.ui.b callback);

	public abstract void a(org.andengine.ui.c callback);

	public abstract void a(org.andengine.c.c.e scene, org.andengine.ui.d callback);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final org.andengine.b.c.b options = this.e();
		if (options.isFullscreen()) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (options.getOrientation() == org.andengine.b.c.e.PORTRAIT_SENSOR) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		this.d = new org.andengine.b.a_2(options);
		this.r();
		// These callbacks run at once within onCreate, unlike AndEngine, which starts them once
		// the GL surface is created.
		this.a(new org.andengine.ui.b() {
			@Override
			public void a() {
				BaseGameActivity.this.a(new org.andengine.ui.c() {
					@Override
					public void a(final org.andengine.c.c.e scene) {
						BaseGameActivity.this.d.setScene(scene);
						BaseGameActivity.this.a(scene, new org.andengine.ui.d() {
							@Override
							public void a() {
								BaseGameActivity.this.populated = true;
								BaseGameActivity.this.startFrames();
							}
						});
					}
				});
			}
		});
	}

	/** Sets the content view: the render view, joined to the engine. */
	protected void r() {
		this.e_3 = new org.andengine.opengl.view.RenderSurfaceView(this);
		this.e_3.a(this.d, this);
		this.setContentView(this.e_3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		this.startFrames();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.resumed = false;
		this.handler.removeCallbacks(this.frame);
	}

	@Override
	protected void onDestroy() {
		this.handler.removeCallbacks(this.frame);
		super.onDestroy();
	}

	private void startFrames() {
		if (this.populated && this.resumed) {
			this.handler.removeCallbacks(this.frame);
			this.lastFrame = SystemClock.uptimeMillis();
			this.handler.postDelayed(this.frame, FRAME_MILLIS);
		}
	}

	public org.andengine.opengl.d.e m() {
		return this.d.getVertexBufferObjectManager();
	}

	public org.andengine.opengl.c.e n() {
		return this.d.getTextureManager();
	}

	public org.andengine.opengl.a.c o() {
		return this.d.getFontManager();
	}

	public org.andengine.a.c.c p() {
		return this.d.getSoundManager();
	}
}

/*
 * Builds a splash screen that is sized entirely from the display's pixel dimensions, which
 * readScreenDimensions stores in static fields. Engine options get a camera covering the full
 * screen. The loading step renders elph.svg from "gfx/" into an atlas three fifths of the screen
 * wide. The scene step centres a logo sprite over a full-screen background. The populate step
 * hangs a DelayedSplashHandler on the logo, and that handler later posts SplashFinishRunnable to
 * the UI thread. The runnable calls the subclass's onSplashComplete and hands the prepared
 * SplashLoadHandler to the static background. logoSprite and background are static so those helper
 * classes can reach them without a reference to the activity.
 */
package pl.alrora.squarge.base;

import android.util.DisplayMetrics;
import android.util.Log;

import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseSplashScreenActivity extends BaseGameActivity {
	/**
	 * Final and per instance; placeSplashAbove works on this same scene object.
	 */
	final protected TouchScene scene = new TouchScene();
	
	private static org.andengine.opengl.c.c.c logoTextureRegion;
	/**
	 * Package-visible so SplashLoadHandler can reach it; it stays null until the scene step runs.
	 */
	static org.andengine.c.e.a_2 logoSprite;
	/**
	 * Read statically by SplashFinishRunnable, which fails if this has not been set yet.
	 */
	protected static org.andengine.c.b.a_2 background;
	
	/**
	 * Both stay 0 until readScreenDimensions runs; every size and position in this class derives
	 * from them.
	 */
	protected static float screenWidth;
	protected static float screenHeight;

	@Override
	public org.andengine.b.c.b e() {
		// Must run first, because the camera and the resolution object below read screenWidth and
		// screenHeight.
		readScreenDimensions();
		
		org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, getScreenOrientation(), new org.andengine.b.c.a.c(screenWidth, screenHeight), camera);
		engineOptions.d().a(true);
				
		return engineOptions;
	}

	/* Loading */
	@Override
	public void a(org.andengine.ui.b handler) {
		org.andengine.d.a.c.a.a.a.a_2.a("gfx/");
		
		// The cast applies to screenWidth alone, so the rest is integer arithmetic: width 1080
		// gives 1080*3/5 = 648, then 648*0.7 = 453.6 truncates to 453.
		int logoWidth = (int) screenWidth * 3 / 5;
		int logoHeight = (int) (logoWidth * 0.7f);
		
		org.andengine.opengl.c.a.a.c splashTextureAtlas = new org.andengine.opengl.c.a.a.c(this.n(), logoWidth, logoHeight, org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
		logoTextureRegion = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(splashTextureAtlas, this, "elph.svg", logoWidth, logoHeight);
		try {
			splashTextureAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
			splashTextureAtlas.f();
		} catch (final org.andengine.opengl.c.a.b.a.f e) {
			Log.d("Debug", "Error occured while loading elph.svg image.");
		}
		
		handler.a();
	}
	
	/* Scene */
	@Override
	public void a(org.andengine.ui.c handler) {
		scene.a(new org.andengine.c.c.a.a_2(org.andengine.e.d.a_2.a));
		
		// Half of what remains after subtracting the region's b() from the screen width, e.g.
		// (1080 - 648) / 2 = 216.
		float logoX = (screenWidth - logoTextureRegion.b()) / 2;
		float logoY = (screenHeight - logoTextureRegion.c()) / 2;
		logoSprite = new org.andengine.c.e.a_2(logoX, logoY, logoTextureRegion, this.m());
		logoSprite.f(0);
		
		background = new org.andengine.c.b.a_2(0, 0, screenWidth, screenHeight, this.m());
		background.a(org.andengine.e.d.a_2.b_3);
		background.b(logoSprite);
		
		scene.b(background);
		
		handler.a(scene);
	}
	
	/* Populating */
	@Override
	public void a(org.andengine.c.c.e entity, org.andengine.ui.d handler) {
		// Built here but not registered; it travels inside DelayedSplashHandler until
		// SplashFinishRunnable passes it to background. Its values run from 0 to screenWidth.
		SplashLoadHandler delayProgress = new SplashLoadHandler(this, getSplashDuration(), 0, screenWidth,
				org.andengine.e.h.a.e.a());
		// Uses the same duration as the handler above, with values from 0 to 1.
		DelayedSplashHandler delay = new DelayedSplashHandler(this,
				getSplashDuration(), 0, 1, delayProgress);
		logoSprite.a(delay);
		
		handler.a();
	}
	
	/**
	 * Passes one more than the given value to background's a, e.g. 5 gives 6, then calls the
	 * scene's l.
	 */
	protected void placeSplashAbove(int zIndex) {
		background.a(zIndex + 1);
		scene.l();
	}
	
	/**
	 * Takes the pixel size of the default display from the window manager.
	 */
	protected void readScreenDimensions() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}
	
	protected org.andengine.b.c.e getScreenOrientation() {
		// Subclasses override this to change the orientation passed into the engine options.
		return org.andengine.b.c.e.PORTRAIT_SENSOR;
	}
	
	/**
	 * Both splash handlers use this value as their duration.
	 */
	abstract protected float getSplashDuration();	
	/**
	 * Runs on the UI thread, called from SplashFinishRunnable before SplashLoadHandler is handed
	 * to background.
	 */
	protected abstract void onSplashComplete();
}

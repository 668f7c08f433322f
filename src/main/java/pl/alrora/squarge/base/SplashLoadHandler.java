/*
 * Subclass of k built with the splash duration, values from 0 to screenWidth and an ease function.
 * When its c callback fires, the entity is passed to onSplashLoaded. That method calls k() on the
 * static logo sprite and then on that entity, and finally resets GameState.
 */
package pl.alrora.squarge.base;

import org.andengine.c.a.k;
import org.andengine.c.c_2;
import pl.alrora.squarge.feedback.GameState;

class SplashLoadHandler extends k {
	final BaseSplashScreenActivity activity;
	
	SplashLoadHandler(BaseSplashScreenActivity activity, float pDuration,
			float pValueFrom, float pValueTo,
			org.andengine.e.h.a.g pEaseFunction) {
		super(pDuration, pValueFrom, pValueTo, pEaseFunction);
		this.activity = activity;
	}

	@Override
	public void c(Object entity) {
		// The cast throws ClassCastException if the callback receives anything other than a c_2.
		this.onSplashLoaded((c_2) entity);
	}
	
	public void onSplashLoaded(c_2 background) {
		BaseSplashScreenActivity.logoSprite.k();
		background.k();
		GameState.reset();
	}
}

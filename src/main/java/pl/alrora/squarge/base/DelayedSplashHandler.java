/*
 * Handler that BaseSplashScreenActivity creates with the splash duration and a 0 to 1 range. When
 * its c callback fires, it posts a SplashFinishRunnable to the activity's UI thread. The runnable
 * receives this object and reads the activity and the stored handler from it.
 */
package pl.alrora.squarge.base;

import org.andengine.c.a.k;
import org.andengine.c.c_2;

class DelayedSplashHandler extends org.andengine.c.a.a_2 {
	final BaseSplashScreenActivity activity;
	final k handler;
	
	DelayedSplashHandler(BaseSplashScreenActivity activity, float pDuration,
			float pValueFrom, float pValueTo, k handler) {
		super(pDuration, pValueFrom, pValueTo);
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void c(Object entity) {
		// The cast throws ClassCastException if the callback receives anything other than a c_2.
		this.onDelayElapsed((c_2) entity);
	}
	
	public void onDelayElapsed(c_2 logo) {
		activity.runOnUiThread(new SplashFinishRunnable(this));
	}
}

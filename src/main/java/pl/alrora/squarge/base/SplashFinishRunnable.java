/*
 * Runs on the UI thread after the splash delay. It locks input through GameState, lets the
 * activity react through onSplashComplete, and then passes the stored SplashLoadHandler to the
 * static background's a.
 */
package pl.alrora.squarge.base;

import pl.alrora.squarge.feedback.GameState;

class SplashFinishRunnable implements Runnable {
	final DelayedSplashHandler owner;
	
	SplashFinishRunnable(DelayedSplashHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		GameState.setInputLocked(true);
		owner.activity.onSplashComplete();		
		// background is static and is set in the activity's scene step; if it is still null, this
		// throws NullPointerException.
		BaseSplashScreenActivity.background.a(owner.handler);
	}
}

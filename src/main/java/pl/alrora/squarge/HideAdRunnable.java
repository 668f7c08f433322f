/*
 * Posted to the UI thread by GameActivity.hideAd() to make the banner invisible while it keeps its
 * layout space.
 */
package pl.alrora.squarge;

import android.view.View;

class HideAdRunnable implements Runnable {
	final GameActivity activity;

	HideAdRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adView.setVisibility(View.INVISIBLE);
	}
}

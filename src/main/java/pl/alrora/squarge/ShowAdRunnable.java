/*
 * Posted to the UI thread by GameActivity.showAd() to make the banner visible again.
 */
package pl.alrora.squarge;

import android.view.View;

class ShowAdRunnable implements Runnable {
	final GameActivity activity;

	ShowAdRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}

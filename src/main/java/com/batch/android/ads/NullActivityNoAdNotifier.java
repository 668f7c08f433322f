/*
 * Runnable that delivers a single onNoAdDisplayed to the listener passed in, without touching
 * adsModule.placements or any unit id. Running it twice calls the listener twice.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class NullActivityNoAdNotifier implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    NullActivityNoAdNotifier( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
        adsModule = adsmodule;
        listener = addisplaylistener;
    }

    @Override
    public void run() {
        // Reports that no ad was shown, but only if the caller supplied a listener.
        if ( listener != null ) {
            listener.onNoAdDisplayed();
        }
    }
}

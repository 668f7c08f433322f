/*
 * Reports onNoAdDisplayed to the listener given to the constructor. It carries no ad unit, so the
 * listener comes from there and not from adsModule.placements.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class MissingAdActivityNoAdNotifier implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    MissingAdActivityNoAdNotifier( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
        adsModule = adsmodule;
        listener = addisplaylistener;
    }

    @Override
    public void run() {
        // Tells a non-null listener that nothing was displayed. A missing listener is ignored.
        if ( listener != null ) {
            listener.onNoAdDisplayed();
        }
    }
}

/*
 * Posted task that reports onNoAdDisplayed to a listener captured at construction. It does not use
 * adsModule.placements, so it needs no unit id.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class DisplayBusyNoAdNotifier implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    DisplayBusyNoAdNotifier( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
        adsModule = adsmodule;
        listener = addisplaylistener;
    }

    @Override
    public void run() {
        // A null listener means the caller wants no callback, so nothing is done.
        if ( listener != null ) {
            listener.onNoAdDisplayed();
        }
    }
}

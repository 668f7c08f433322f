/*
 * Posted task that holds a listener of its own and calls onNoAdDisplayed on it when run. No state
 * in adsModule is read or changed.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class NotStartedNoAdNotifier implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    NotStartedNoAdNotifier( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
        adsModule = adsmodule;
        listener = addisplaylistener;
    }

    @Override
    public void run() {
        // Informs the listener, when one exists, that no ad was displayed.
        if ( listener != null ) {
            listener.onNoAdDisplayed();
        }
    }
}

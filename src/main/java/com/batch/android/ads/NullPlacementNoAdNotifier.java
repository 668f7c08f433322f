/*
 * Carries an AdDisplayListener and sends it onNoAdDisplayed once run. Unlike the unit-keyed
 * notifiers, it needs no entry in adsModule.placements, so it reports even when nothing was
 * registered there.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class NullPlacementNoAdNotifier implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    NullPlacementNoAdNotifier( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
        adsModule = adsmodule;
        listener = addisplaylistener;
    }

    @Override
    public void run() {
        // With a null listener the caller asked for no notification, so this is skipped.
        if ( listener != null ) {
            listener.onNoAdDisplayed();
        }
    }
}

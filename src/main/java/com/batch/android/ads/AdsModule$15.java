package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class AdsModule$15 implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    AdsModule$15( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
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

package com.batch.android.ads;

import com.batch.android.AdDisplayListener;

class AdsModule$16 implements Runnable {
    final AdsModule adsModule;
    final AdDisplayListener listener;

    AdsModule$16( AdsModule adsmodule, AdDisplayListener addisplaylistener ) {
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

package com.batch.android.ads;

import com.batch.android.BatchAdsError;

class AdsModule$12$1$1 implements Runnable {
    final AdsModule$12$1 parent;
    final String placement;
    final BatchAdsError reason;

    AdsModule$12$1$1( AdsModule$12$1 parentListener, String s, BatchAdsError error ) {
        parent = parentListener;
        placement = s;
        reason = error;
    }

    @Override
    public void run() {
        // Tells the caller's listener, when there is one, that the placement did not load.
        if ( parent.parent.listener != null ) {
            parent.parent.listener.onFailToLoadAdForPlacement( placement, reason );
        }
    }
}

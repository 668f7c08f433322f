/*
 * Posted by PlacementLoadListener when a load fails. It passes the placement and the BatchAdsError
 * reason, unchanged, to the PlacementLoader's listener, which it reads when run and not at
 * construction.
 */
package com.batch.android.ads;

import com.batch.android.BatchAdsError;

class LoadFailedNotifier implements Runnable {
    final PlacementLoadListener parent;
    final String placement;
    final BatchAdsError reason;

    LoadFailedNotifier( PlacementLoadListener parentListener, String s, BatchAdsError error ) {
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

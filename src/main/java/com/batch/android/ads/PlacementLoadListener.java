/*
 * Adapter that PlacementLoader passes to AdLoader.load. Each load callback becomes an
 * AdAvailableNotifier or LoadFailedNotifier carrying this adapter, and those read parent.listener
 * when they run. A null listener on the PlacementLoader is tolerated because both notifiers check
 * it.
 */
package com.batch.android.ads;

import com.batch.android.BatchAdsError;
import com.batch.android.BatchAdsListener;
import com.batch.android.runtime.RuntimeManager;

/**
 * Load callbacks are re-posted through RuntimeManager, so the listener is never called directly
 * from inside the loader's callback.
 */
class PlacementLoadListener implements BatchAdsListener {
    final PlacementLoader parent;

    PlacementLoadListener( PlacementLoader parentRunnable ) {
        parent = parentRunnable;
    }

    @Override
    public void onAdAvailableForPlacement( String placement ) {
        RuntimeManager.getInstance().post( new AdAvailableNotifier( this, placement ) );
    }

    @Override
    public void onFailToLoadAdForPlacement( String placement,
            BatchAdsError reason ) {
        RuntimeManager.getInstance().post( new LoadFailedNotifier( this, placement, reason ) );
    }
}

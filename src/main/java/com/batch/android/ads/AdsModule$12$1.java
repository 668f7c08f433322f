package com.batch.android.ads;

import com.batch.android.BatchAdsError;
import com.batch.android.BatchAdsListener;
import com.batch.android.runtime.RuntimeManager;

/**
 * Load callbacks are re-posted through RuntimeManager, so the listener is never called directly
 * from inside the loader's callback.
 */
class AdsModule$12$1 implements BatchAdsListener {
    final AdsModule$12 parent;

    AdsModule$12$1( AdsModule$12 parentRunnable ) {
        parent = parentRunnable;
    }

    @Override
    public void onAdAvailableForPlacement( String placement ) {
        RuntimeManager.getInstance().post( new AdsModule$12$1$2( this, placement ) );
    }

    @Override
    public void onFailToLoadAdForPlacement( String placement,
            BatchAdsError reason ) {
        RuntimeManager.getInstance().post( new AdsModule$12$1$1( this, placement, reason ) );
    }
}

/*
 * Runnable behind a placement load request. It checks the integration with the RuntimeManager
 * context, then hands the placement and a new PlacementLoadListener wrapping itself to the loader.
 * Callbacks travel back through that wrapper, which reads this object's listener field, so the
 * listener given here is the one notified.
 */
package com.batch.android.ads;

import com.batch.android.BatchAdsListener;
import com.batch.android.ad.loader.AdLoader;
import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;

/**
 * Starts an ad load for a placement. With an incomplete integration it only logs, and the listener
 * never hears back. impressionHandler is cast to AdLoader, which throws ClassCastException if it
 * is of another type.
 */
class PlacementLoader implements Runnable {
    final AdsModule adsModule;
    /**
     * May be null, in which case both load notifiers skip their call.
     */
    final BatchAdsListener listener;
    final String placement;

    PlacementLoader( AdsModule adsmodule, String s, BatchAdsListener batchadslistener ) {
        adsModule = adsmodule;
        placement = s;
        listener = batchadslistener;
    }

    @Override
    public void run() {
        if ( !AdsModule.isIntegrationComplete( adsModule, RuntimeManager.getInstance().getContext() ) ) {
            Logger.error(
                    false,
                    "Batch.Ads.loadForPlacement called while your Batch Ads integration is not complete, please check your logcat errors for more details." );
        } else {
            ( (AdLoader) adsModule.impressionHandler ).load( placement, new PlacementLoadListener( this ) );
        }
    }
}

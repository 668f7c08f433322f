/*
 * Answers whether impressionHandler has an ad for one placement by writing into an AtomicBoolean
 * shared with the caller. isIntegrationComplete is evaluated with the RuntimeManager context at
 * the moment run executes, and a failing check produces only a log line.
 */
package com.batch.android.ads;

import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports whether an ad is ready for a placement. When integration is incomplete, result is left
 * at whatever value the caller gave it.
 */
class AdReadinessCheck implements Runnable {
    final AdsModule adsModule;
    /**
     * Written only when the integration check passes. It becomes true exactly when getAd returns a
     * non-null unit.
     */
    final AtomicBoolean result;
    final String placement;

    AdReadinessCheck( AdsModule adsmodule, AtomicBoolean atomicboolean, String s ) {
        adsModule = adsmodule;
        result = atomicboolean;
        placement = s;
    }

    @Override
    public void run() {
        if ( !AdsModule.isIntegrationComplete( adsModule, RuntimeManager.getInstance().getContext() ) ) {
            Logger.error(
                    false,
                    "Batch.Ads.hasAdReadyForPlacement called while your Batch Ads integration is not complete, please check your logcat errors for more details." );
        } else {
            // Only whether an ad exists matters here. The display path asks with true instead of
            // false.
            result
                    .set( adsModule.impressionHandler.getAd( placement, false ) != null );
        }
    }
}

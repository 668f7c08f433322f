/*
 * Forwards a cancel event to the AdDisplayListener that AdDisplayStarter stored in
 * adsModule.placements under the unit's id. An id with no entry gets no callback.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdCancelledNotifier implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdCancelledNotifier( AdsModule adsmodule, AdUnit adunit ) {
        adsModule = adsmodule;
        adUnit = adunit;
    }

    @Override
    public void run() {
        // Cancel notification. The entry stays, since the close and no-ad handlers are the ones
        // that remove it.
        AdDisplayListener listener = (AdDisplayListener) adsModule.placements
                .get( adUnit.getId() );
        if ( listener != null ) {
            listener.onAdCancelled();
        }
    }
}

/*
 * Delivers a click to the AdDisplayListener registered for the unit's id in adsModule.placements.
 * After close or no-ad has removed that entry, the click reaches no one.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdClickedNotifier implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdClickedNotifier( AdsModule adsmodule, AdUnit adunit ) {
        adsModule = adsmodule;
        adUnit = adunit;
    }

    @Override
    public void run() {
        // Click notification. The placements entry is kept, unlike in the close and no-ad
        // handlers.
        AdDisplayListener listener = (AdDisplayListener) adsModule.placements
                .get( adUnit.getId() );
        if ( listener != null ) {
            listener.onAdClicked();
        }
    }
}

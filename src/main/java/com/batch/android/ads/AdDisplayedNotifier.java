/*
 * Forwards the displayed event to the AdDisplayListener that AdDisplayStarter registered under the
 * unit's id. With no entry for that id, the event is dropped without a call.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdDisplayedNotifier implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdDisplayedNotifier( AdsModule adsmodule, AdUnit adunit ) {
        adsModule = adsmodule;
        adUnit = adunit;
    }

    @Override
    public void run() {
        // The listener is looked up by unit id. The entry stays in place so click, cancel and
        // close can still reach it.
        AdDisplayListener listener = (AdDisplayListener) adsModule.placements
                .get( adUnit.getId() );
        if ( listener != null ) {
            listener.onAdDisplayed();
        }
    }
}

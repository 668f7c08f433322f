/*
 * Reports that no ad was displayed to the listener registered for the unit's id, then drops that
 * entry, ending the unit's display as a close does. With no entry, nothing happens.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdFailedNotifier implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdFailedNotifier( AdsModule adsmodule, AdUnit adunit ) {
        adsModule = adsmodule;
        adUnit = adunit;
    }

    @Override
    public void run() {
        AdDisplayListener listener = (AdDisplayListener) adsModule.placements
                .get( adUnit.getId() );
        if ( listener != null ) {
            listener.onNoAdDisplayed();
            // Removing the entry after no-ad frees the unit id, so a later display of it is not
            // refused.
            adsModule.placements.remove( adUnit.getId() );
        }
    }
}

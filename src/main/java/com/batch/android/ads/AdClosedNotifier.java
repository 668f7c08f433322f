/*
 * Delivers the close event to the listener stored for the unit id and then removes that entry,
 * which ends the display that AdDisplayStarter began. With no stored listener, the map is left
 * untouched.
 */
package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdClosedNotifier implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdClosedNotifier( AdsModule adsmodule, AdUnit adunit ) {
        adsModule = adsmodule;
        adUnit = adunit;
    }

    @Override
    public void run() {
        AdDisplayListener listener = (AdDisplayListener) adsModule.placements
                .get( adUnit.getId() );
        if ( listener != null ) {
            listener.onAdClosed();
            // Removing the entry after close frees the unit id, so the same ad can be displayed
            // again.
            adsModule.placements.remove( adUnit.getId() );
        }
    }
}

package com.batch.android.ads;

import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;

class AdsModule$7 implements Runnable {
    final AdsModule adsModule;
    final AdUnit adUnit;

    AdsModule$7( AdsModule adsmodule, AdUnit adunit ) {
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

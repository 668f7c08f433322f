/*
 * Appends whatever adsModule.database.getEvents returns for impressionQuantity to a caller-owned
 * list, after any elements the list already holds.
 */
package com.batch.android.ads;

import java.util.List;

class PendingEventsReader implements Runnable {
    final AdsModule adsModule;
    final List impressions;

    PendingEventsReader( AdsModule adsmodule, List list ) {
        adsModule = adsmodule;
        impressions = list;
    }

    @Override
    public void run() {
        // Fills the caller-supplied list, because a Runnable cannot return the batch read with
        // impressionQuantity.
        impressions.addAll( adsModule.database.getEvents( adsModule.impressionQuantity ) );
    }
}

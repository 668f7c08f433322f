/*
 * On the first non-OFF state it records the impression with ImpressionRecorder. When a database
 * exists, it also stores an impression event and flushes the tracker. In every case it then tells
 * impressionHandler that the unit opened. The order puts the event in the database before flush is
 * called, and onAdOpened always comes last.
 */
package com.batch.android.ads;

import com.batch.android.ad.AdUnit;
import com.batch.android.event.Event;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.runtime.RuntimeStateListener;
import com.batch.android.tracking.ImpressionRecorder;

import java.util.Date;

/**
 * Records an ad impression once the runtime state arrives. Nothing at all is recorded when the
 * state is OFF.
 */
class ShownAdRecorder implements RuntimeStateListener {
    final AdsModule adsModule;
    final AdUnit adUnit;
    /**
     * Used both for buildTrackingParams on the stored event and for the final onAdOpened call.
     */
    final String placement;

    ShownAdRecorder( AdsModule adsmodule, AdUnit adunit, String s ) {
        adsModule = adsmodule;
        adUnit = adunit;
        placement = s;
    }

    @Override
    public void onState( State state ) {
        if ( state == State.OFF ) ;
        else {
            // Called even when database is null. Only the event storage and flush below need the
            // database.
            ImpressionRecorder.getInstance().record( adsModule.database,
                    adUnit);
            if ( adsModule.database != null ) {
                // Event name is "impression-" followed by the unit id; for example, id abc gives
                // "impression-abc".
                Event event = new Event(
                        RuntimeManager.getInstance().getContext(),
                        ( new Date() ).getTime(),
                        ( new StringBuilder() ).append( "impression-" ).append(
                                adUnit.getId() ).toString(),
                        adsModule.buildTrackingParams( adUnit,
                                placement ) );
                adsModule.database.addEvent( event );
                // Flushes right after storing so the new impression event is included in tracking.
                adsModule.impressionTracker.flush();
            }
            // Runs whether or not the database was available.
            adsModule.impressionHandler.onAdOpened( adUnit,
                    placement );
        }
    }
}

/*
 * Deletes the stored rows of one batch of events and decides whether impressionTracker.flush runs
 * again. Paired with PendingEventsReader, which requests impressionQuantity events, this forms a
 * chain that works through stored events one batch at a time.
 */
package com.batch.android.ads;

import com.batch.android.event.Event;
import com.batch.android.runtime.State;
import com.batch.android.runtime.RuntimeStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given events from the database by UUID. Nothing happens when the runtime state is
 * OFF.
 */
class SentEventsRemover implements RuntimeStateListener {
    final AdsModule adsModule;
    final List events;

    SentEventsRemover( AdsModule adsmodule, List list ) {
        adsModule = adsmodule;
        events = list;
    }

    @Override
    public void onState( State state ) {
        if ( state == State.OFF ) ;
        else {
            ArrayList toDelete = new ArrayList();
            for ( Event event : (List<Event>) events ) {
                toDelete.add( event.getUuid() );
            }

            // Called even for an empty list, in which case deleteEvents receives a zero-length
            // array.
            adsModule.database.deleteEvents( (String[]) toDelete.toArray( new String[toDelete
                    .size()] ) );
            // A batch exactly impressionQuantity long suggests more stored events remain, so another
            // flush follows. A shorter batch stops the chain.
            if ( events.size() == adsModule.impressionQuantity ) {
                adsModule.impressionTracker.flush();
            }
        }
    }
}

/*
 * Given a list of Event objects and later a runtime State, it rewrites their stored rows through
 * adsModule.database, choosing the update by each event's isOld flag. The list is only iterated,
 * never modified. The database calls happen inside onState alone, so nothing is written before a
 * state arrives.
 */
package com.batch.android.ads;

import com.batch.android.event.Event;
import com.batch.android.runtime.State;
import com.batch.android.runtime.RuntimeStateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits the events by isOld and passes each group's UUIDs to its own database update. Nothing
 * happens when the runtime state is OFF.
 */
class FailedEventsMarker implements RuntimeStateListener {
    final AdsModule adsModule;
    /**
     * Raw List whose elements must all be Event, or the cast in onState throws ClassCastException.
     */
    final List events;

    FailedEventsMarker( AdsModule adsmodule, List list ) {
        adsModule = adsmodule;
        events = list;
    }

    @Override
    public void onState( State state ) {
        // The empty statement after the OFF test makes OFF a no-op. Every other state takes the
        // else branch.
        if ( state == State.OFF ) ;
        else {
            ArrayList typicalEventsList = new ArrayList();
            ArrayList oldEventslist = new ArrayList();
            Iterator iterator = events.iterator();
            // Visits every event once, like a plain for-each loop. Each UUID lands in exactly one
            // of the two lists.
            do {
                if ( !iterator.hasNext() ) {
                    break;
                }
                Event event = (Event) iterator.next();
                // Example: with three events where only the second isOld, updateOldEvents receives
                // one UUID and updateNewEvents receives two.
                if ( event.isOld() ) {
                    oldEventslist.add( event.getUuid() );
                } else {
                    typicalEventsList.add( event.getUuid() );
                }
            } while ( true );
            // An empty group skips its database call entirely, so each update gets only non-empty
            // arrays.
            if ( !typicalEventsList.isEmpty() ) {
                adsModule.database
                        .updateNewEvents( (String[]) typicalEventsList.toArray( new String[typicalEventsList
                                .size()] ) );
            }
            if ( !oldEventslist.isEmpty() ) {
                adsModule.database
                        .updateOldEvents( (String[]) oldEventslist.toArray( new String[oldEventslist
                                .size()] ) );
            }
        }
    }
}

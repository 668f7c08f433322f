/*
 * Looks up the placement's ad through impressionHandler and refuses a unit that already has an
 * entry in adsModule.placements. Otherwise it launches AdActivity with the unit and placement as
 * extras and registers the listener under the unit id. result is written on every path and is true
 * only after startActivity returns. Every failure path posts EmptyPlacementNoAdNotifier,
 * RepeatDisplayNoAdNotifier or StartFailedNoAdNotifier through RuntimeManager, so onNoAdDisplayed
 * comes from a later posted task and not from inside run.
 */
package com.batch.android.ads;

import android.app.Activity;
import android.content.Intent;

import com.batch.android.AdActivity;
import com.batch.android.AdDisplayListener;
import com.batch.android.ad.AdUnit;
import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the placement's ad in AdActivity. result tells the caller whether the activity was
 * started.
 */
class AdDisplayStarter implements Runnable {
    final AdsModule adsModule;
    final Activity activity;
    final AdDisplayListener listener;
    final String placement;
    /**
     * Shared with the caller, which reads it after run. Every refusing or failing path sets it to
     * false.
     */
    final AtomicBoolean result;

    AdDisplayStarter( AdsModule adsmodule, String s, AtomicBoolean atomicboolean, AdDisplayListener addisplaylistener, Activity activity1 ) {
        adsModule = adsmodule;
        placement = s;
        result = atomicboolean;
        listener = addisplaylistener;
        activity = activity1;
    }

    @Override
    public void run() {
        try {
            // Passes true here, unlike the readiness check, which passes false.
            AdUnit unit = adsModule.impressionHandler
                    .getAd( placement, true );
            if ( unit == null ) {
                result.set( false );
                RuntimeManager.getInstance().post( new EmptyPlacementNoAdNotifier( this ) );
            } else if ( adsModule.placements
                    .containsKey( unit.getId() ) ) {
                // An entry for this unit id means an earlier display has not reached close or
                // no-ad, which remove it. A second display of the same unit is refused.
                result.set( false );
                Logger.error(
                        false,
                        "Batch.Ads.display : a runtime error ocurred during ad display, maybe you called Batch.Ads.display twice in a row?" );
                RuntimeManager.getInstance().post( new RepeatDisplayNoAdNotifier( this ) );
            } else {
                Intent intent = new Intent( activity,
                        AdActivity.class );
                // The unit travels under ba_ad and the placement name under ba_placement.
                // AdActivity must read these same keys, and putExtra compiles only because AdUnit
                // is Serializable or Parcelable.
                intent.putExtra( "ba_ad", unit );
                intent.putExtra( "ba_placement", placement );
                activity.startActivity( intent );
                // Both animations are 0, so the ad activity appears with no transition.
                activity.overridePendingTransition( 0, 0 );
                result.set( true );
                // The listener is stored by unit id so later display, click, cancel and close
                // events can find it. A null listener stores nothing, so a repeat display of that
                // unit is not blocked.
                if ( listener != null ) {
                    adsModule.placements.put( unit.getId(),
                            listener );
                }
            }
        } catch ( Exception e ) {
            Logger.exception( ( new StringBuilder() )
                    .append( "Error while starting AdActivity for placement " )
                    .append( placement ).toString(), e );
            // Any failure, including from startActivity, reports no ad to the listener and false
            // to the caller.
            RuntimeManager.getInstance().post( new StartFailedNoAdNotifier( this ) );
            // This is set after the notifier is posted, so a failure at any step leaves result
            // false, even one after it was set to true.
            result.set( false );
        }
    }
}

/*
 * Posted by AdDisplayStarter when the unit id is already in adsModule.placements. It reports no ad
 * to the starter's listener if there is one.
 */
package com.batch.android.ads;

class RepeatDisplayNoAdNotifier implements Runnable {
    final AdDisplayStarter parent;

    RepeatDisplayNoAdNotifier( AdDisplayStarter parentRunnable ) {
        parent = parentRunnable;
    }

    @Override
    public void run() {
        // The unit is already being displayed: a non-null listener hears that no ad was displayed.
        if ( parent.listener != null ) {
            parent.listener.onNoAdDisplayed();
        }
    }
}

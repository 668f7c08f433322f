/*
 * Posted from AdDisplayStarter's catch block. When run, it reads the starter's listener and
 * reports no ad, leaving adsModule.placements unchanged.
 */
package com.batch.android.ads;

class StartFailedNoAdNotifier implements Runnable {
    final AdDisplayStarter parent;

    StartFailedNoAdNotifier( AdDisplayStarter parentRunnable ) {
        parent = parentRunnable;
    }

    @Override
    public void run() {
        // Starting the ad activity failed: a non-null listener hears that no ad was displayed.
        if ( parent.listener != null ) {
            parent.listener.onNoAdDisplayed();
        }
    }
}

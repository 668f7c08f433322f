/*
 * Posted by AdDisplayStarter when getAd returns null. It reads the starter's listener field when
 * run and reports no ad to it.
 */
package com.batch.android.ads;

class EmptyPlacementNoAdNotifier implements Runnable {
    final AdDisplayStarter parent;

    EmptyPlacementNoAdNotifier( AdDisplayStarter parentRunnable ) {
        parent = parentRunnable;
    }

    @Override
    public void run() {
        // No ad for the placement: a non-null listener hears that no ad was displayed.
        if ( parent.listener != null ) {
            parent.listener.onNoAdDisplayed();
        }
    }
}

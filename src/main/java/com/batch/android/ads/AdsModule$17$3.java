package com.batch.android.ads;

class AdsModule$17$3 implements Runnable {
    final AdsModule$17 parent;

    AdsModule$17$3( AdsModule$17 parentRunnable ) {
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

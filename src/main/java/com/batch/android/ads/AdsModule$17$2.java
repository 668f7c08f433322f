package com.batch.android.ads;

class AdsModule$17$2 implements Runnable {
    final AdsModule$17 parent;

    AdsModule$17$2( AdsModule$17 parentRunnable ) {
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

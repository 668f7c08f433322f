package com.batch.android.ads;

class AdsModule$17$1 implements Runnable {
    final AdsModule$17 parent;

    AdsModule$17$1( AdsModule$17 parentRunnable ) {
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

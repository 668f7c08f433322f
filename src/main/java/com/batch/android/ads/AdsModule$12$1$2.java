package com.batch.android.ads;

class AdsModule$12$1$2 implements Runnable {
    final AdsModule$12$1 parent;
    final String placement;

    AdsModule$12$1$2( AdsModule$12$1 parentListener, String s ) {
        parent = parentListener;
        placement = s;
    }

    @Override
    public void run() {
        // Tells the caller's listener, when there is one, that the placement has an ad.
        if ( parent.parent.listener != null ) {
            parent.parent.listener.onAdAvailableForPlacement( placement );
        }
    }
}

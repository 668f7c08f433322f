/*
 * Runnable posted by PlacementLoadListener that forwards an ad-available event for one placement
 * to the listener field of the PlacementLoader that started the load.
 */
package com.batch.android.ads;

class AdAvailableNotifier implements Runnable {
    final PlacementLoadListener parent;
    final String placement;

    AdAvailableNotifier( PlacementLoadListener parentListener, String s ) {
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

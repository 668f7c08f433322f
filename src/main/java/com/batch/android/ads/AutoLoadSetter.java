/*
 * Carries one boolean and copies it into adsModule.autoLoad when run. Nothing else in the module
 * is changed.
 */
package com.batch.android.ads;

class AutoLoadSetter implements Runnable {
    final AdsModule adsModule;
    final boolean autoLoad;

    AutoLoadSetter( AdsModule adsmodule, boolean flag ) {
        adsModule = adsmodule;
        autoLoad = flag;
    }

    @Override
    public void run() {
        // The flag changes only when this runnable runs, not when it is posted.
        adsModule.autoLoad = autoLoad;
    }
}

// Stand-in for the ad SDK's module base: plain replacement, not the real library.
package com.batch.android.ads;

public abstract class BatchModule
{
    public abstract String getName();

    /**
     * @return 1 when the module can work, 0 otherwise
     */
    public abstract int getStatus();

    public void onStart()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onStop()
    {
    }

    public void onDestroy()
    {
    }
}

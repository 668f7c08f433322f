// Stand-in for the ad SDK's manual-load placement handler: plain replacement, not the real
// library. Nothing is fetched until the app asks with Batch.Ads.loadForPlacement; opening or
// closing an ad fetches nothing either.
package com.batch.android.ad.autoload;

import com.batch.android.ad.AdDataSource;
import com.batch.android.ad.AdUnit;
import com.batch.android.ads.autoload.AbstractPlacement;
import com.batch.android.ads.autoload.AutoLoadPlacement;

import org.json.JSONArray;

public final class AutoDisplayPlacement extends AbstractPlacement
{
    /** The fetched placements, from the first load on */
    private AutoLoadPlacement fetched;

    public AutoDisplayPlacement(AdDataSource dataSource)
    {
        super(dataSource);
    }

    @Override
    public void doWork(String placement)
    {
        if (fetched == null)
        {
            // Its first fetch brings every placement
            fetched = new AutoLoadPlacement(dataSource);
        }
        else
        {
            fetched.doWork(placement);
        }
    }

    @Override
    public AdUnit getAd(String placement, boolean shutdownOnAdDisplayed)
    {
        return fetched == null ? null : fetched.getAd(placement, shutdownOnAdDisplayed);
    }

    @Override
    public void onAdOpened(AdUnit adUnit, String placement)
    {
    }

    @Override
    public void onAdClosed(AdUnit adUnit, String placement)
    {
    }

    @Override
    protected JSONArray buildState()
    {
        return new JSONArray();
    }

    @Override
    public void stop()
    {
        super.stop();
        if (fetched != null)
        {
            fetched.stop();
        }
    }
}

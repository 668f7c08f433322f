// Stand-in for the ad SDK's ad load listener: plain replacement, not the real library.
package com.batch.android;

public interface BatchAdsListener
{
    void onAdAvailableForPlacement(String placement);

    void onFailToLoadAdForPlacement(String placement, BatchAdsError reason);
}

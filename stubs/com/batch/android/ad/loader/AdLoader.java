// Stand-in for the ad SDK's ad loader: plain replacement, not the real library.
package com.batch.android.ad.loader;

import com.batch.android.BatchAdsListener;

public interface AdLoader
{
    void load(String placement, BatchAdsListener listener);
}

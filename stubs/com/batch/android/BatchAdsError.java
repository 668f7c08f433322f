// Stand-in for the ad SDK's ad load error: plain replacement, not the real library.
package com.batch.android;

public enum BatchAdsError
{
    NO_AD_AVAILABLE
}

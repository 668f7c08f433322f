// Stand-in for the ad SDK's stored impression: plain replacement, not the real library.
package com.batch.android.ad;

public final class AdImpression
{
    private final long id;
    private final AdUnit adUnit;

    public AdImpression(long id, AdUnit adUnit)
    {
        this.id = id;
        this.adUnit = adUnit;
    }

    public long getId()
    {
        return id;
    }

    public AdUnit getAdUnit()
    {
        return adUnit;
    }
}

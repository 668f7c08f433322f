// Stand-in for the ad SDK's ad resource: plain replacement, not the real library. The bundle of an
// ad unit's images, known by its URL.
package com.batch.android.ad;

import java.io.Serializable;

public final class AdResource implements Serializable
{
    private final String url;

    public AdResource(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof AdResource && url.equals(((AdResource) o).url);
    }

    @Override
    public int hashCode()
    {
        return url.hashCode();
    }
}

// Stand-in for the ad SDK's URL builder: plain replacement, not the real library.
package com.batch.android.util;

import android.net.Uri;

import java.util.Map;

public final class URLBuilder
{
    private final Uri.Builder builder;

    /**
     * @param parameters query parameters to add at once, or null
     * @param fragment   the URL's fragment, or null to keep the base URL's
     */
    public URLBuilder(String baseURL, Map<String, String> parameters, String fragment)
    {
        if (baseURL == null)
        {
            throw new NullPointerException("baseURL==null");
        }
        builder = Uri.parse(baseURL).buildUpon();
        if (parameters != null)
        {
            for (Map.Entry<String, String> e : parameters.entrySet())
            {
                addParameter(e.getKey(), e.getValue());
            }
        }
        if (fragment != null)
        {
            builder.fragment(fragment);
        }
    }

    public void addParameter(String name, String value)
    {
        builder.appendQueryParameter(name, value);
    }

    public Uri build()
    {
        return builder.build();
    }
}

// Stand-in for the ad SDK's configuration: plain replacement, not the real library.
package com.batch.android;

public final class Config
{
    final String apiKey;

    /** Whether the SDK may use the advertising id */
    boolean useAdvertisingID = true;

    public Config(String apiKey)
    {
        this.apiKey = apiKey;
    }
}

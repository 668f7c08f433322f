// Stand-in for the ad SDK's system parameters: plain replacement, not the real library.
package com.batch.android.util;

public enum SystemParameter
{
    ADVERTISING_ID("adid"),
    ANDROID_ID("andid");

    /** Name of the parameter in a URL */
    public final String shortName;

    SystemParameter(String shortName)
    {
        this.shortName = shortName;
    }
}

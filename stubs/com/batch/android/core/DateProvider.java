// Stand-in for the ad SDK's reference clock: plain replacement, not the real library. The date is
// the server's: it is known once a webservice has answered with the server's time.
package com.batch.android.core;

import java.util.Date;

public final class DateProvider
{
    private static final DateProvider instance = new DateProvider();

    /** Server time less device time, null until a server answered */
    private volatile Long offset;

    public static DateProvider getInstance()
    {
        return instance;
    }

    public boolean isDateAvailable()
    {
        return offset != null;
    }

    public Date getDate()
    {
        Long o = offset;
        return o == null ? null : new Date(System.currentTimeMillis() + o);
    }

    public void setServerTime(long serverTime)
    {
        offset = serverTime - System.currentTimeMillis();
    }
}

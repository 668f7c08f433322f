// Stand-in for the ad SDK's impression recorder: plain replacement, not the real library.
package com.batch.android.tracking;

import com.batch.android.ad.AdDatabase;
import com.batch.android.ad.AdUnit;

public final class ImpressionRecorder
{
    private static final ImpressionRecorder instance = new ImpressionRecorder();

    public static ImpressionRecorder getInstance()
    {
        return instance;
    }

    /**
     * Stores an impression of the unit, to be sent; without a database nothing is kept.
     */
    public void record(AdDatabase database, AdUnit unit)
    {
        if (database != null)
        {
            database.addImpression(unit);
        }
    }
}

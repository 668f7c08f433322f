// Stand-in for the ad SDK's push service: plain replacement, not the real library. Notifications
// are not rebuilt: the service takes the push and stops.
package com.batch.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BatchPushService extends Service
{
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}

// Stand-in for the ad SDK's push receiver: plain replacement, not the real library. No push
// server sends here; a push that arrives goes on to BatchPushService.
package com.batch.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatchPushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.startService(new Intent(intent).setClass(context, BatchPushService.class));
    }
}

// Stand-in for the ad SDK's device identifiers: plain replacement, not the real library. The
// advertising id is a random id kept in the app's data, as Play services would keep one for the
// device.
package com.batch.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifiers
{
    private final Context context;

    private DeviceIdentifiers(Context context)
    {
        this.context = context;
    }

    public static DeviceIdentifiers getInstance(Context context)
    {
        return new DeviceIdentifiers(context);
    }

    public String getAdvertisingId()
    {
        synchronized (DeviceIdentifiers.class)
        {
            SharedPreferences p = context.getSharedPreferences("com.batch.android.identifiers", Context.MODE_PRIVATE);
            String id = p.getString("advertising_id", null);
            if (id == null)
            {
                id = UUID.randomUUID().toString();
                p.edit().putString("advertising_id", id).commit();
            }
            return id;
        }
    }

    public String getAndroidId()
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

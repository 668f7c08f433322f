// Stand-in for the ad SDK's Google Play services helper: plain replacement, not the real library.
// Play services are not here; this local stand-in is always present, and its push registration
// keeps one token per sender id, as a registration service would, until the app data is cleared.
package com.batch.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GooglePlayServicesHelper
{
    private GooglePlayServicesHelper()
    {
    }

    public static boolean isAdvertisingAvailable(Context context)
    {
        return true;
    }

    public static boolean isPushAvailable(Context context)
    {
        return true;
    }

    /**
     * Registers the device with the sender id, and returns its token.
     */
    public static synchronized String getPushToken(Context context, String senderId)
    {
        SharedPreferences registrations = context.getSharedPreferences("com.batch.android.registrations", Context.MODE_PRIVATE);
        String token = registrations.getString(senderId, null);
        if (token == null)
        {
            token = UUID.randomUUID().toString();
            registrations.edit().putString(senderId, token).commit();
        }
        return token;
    }
}

// Stand-in for the ad SDK's notification types: plain replacement, not the real library.
package com.batch.android;

import java.util.EnumSet;

public enum PushNotificationType
{
    SOUND(1),
    VIBRATE(2),
    LIGHTS(4),
    ALERT(8);

    private final int flag;

    PushNotificationType(int flag)
    {
        this.flag = flag;
    }

    /**
     * @return the flags of the types, or'ed together
     */
    public static int toValue(EnumSet<PushNotificationType> types)
    {
        int value = 0;
        for (PushNotificationType type : types)
        {
            value |= type.flag;
        }
        return value;
    }
}

// Stand-in for the ad SDK's logger: plain replacement, not the real library. The SDK's modules
// name it util.Logger, core.Logger and log.Logger; they are one thing, and all point here.
package com.batch.android.util;

import android.util.Log;

public final class Logger
{
    private static final String TAG = "Batch";

    private Logger()
    {
    }

    /**
     * @param internal true for messages meant for the SDK's own debugging, false for the app's developer
     */
    public static void error(boolean internal, String message)
    {
        Log.e(TAG, message);
    }

    public static void error(String message)
    {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t)
    {
        Log.e(TAG, message, t);
    }

    public static void warning(boolean internal, String message)
    {
        Log.w(TAG, message);
    }

    public static void info(boolean internal, String message)
    {
        Log.i(TAG, message);
    }

    public static void internal(String message)
    {
        Log.d(TAG, message);
    }

    public static void debug(String message)
    {
        Log.d(TAG, message);
    }

    public static void internalError(String message)
    {
        Log.e(TAG, message);
    }

    public static void internalError(String message, Throwable t)
    {
        Log.e(TAG, message, t);
    }

    public static void exception(String message, Throwable t)
    {
        Log.e(TAG, message, t);
    }
}

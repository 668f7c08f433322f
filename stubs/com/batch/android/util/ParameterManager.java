// Stand-in for the ad SDK's parameter store: plain replacement, not the real library. Parameters
// persist in the app's preferences; the SDK's defaults apply to those never set.
package com.batch.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class ParameterManager
{
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static
    {
        DEFAULTS.put("impressiontracker.batch.quantity", "10");
    }

    private static ParameterManager instance;

    private final Context context;

    private final SharedPreferences preferences;

    /** Values set without saving, for this run only */
    private final Map<String, String> session = new HashMap<>();

    private ParameterManager(Context context)
    {
        this.context = context;
        preferences = context.getSharedPreferences("com.batch.android.parameters", Context.MODE_PRIVATE);
    }

    public static synchronized ParameterManager getInstance(Context context)
    {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app)
        {
            instance = new ParameterManager(app);
        }
        return instance;
    }

    public synchronized String get(String key)
    {
        if (session.containsKey(key))
        {
            return session.get(key);
        }
        return preferences.getString(key, DEFAULTS.get(key));
    }

    /**
     * @param save true to keep the value in the app's preferences, false for this run only
     */
    public synchronized void set(String key, String value, boolean save)
    {
        if (save)
        {
            session.remove(key);
            preferences.edit().putString(key, value).commit();
        }
        else
        {
            session.put(key, value);
        }
    }
}

// Stand-in for the ad SDK's entry point: plain replacement, not the real library. The activities'
// start, stop and destroy move the runtime through its states and reach every module through
// MasterModule: the first activity started starts the modules, the last one stopped stops them,
// and a destroy ends them. Unlock offers are like purchases: this stand-in never redeems one by itself.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

import com.batch.android.ads.AdsModule;
import com.batch.android.ads.MasterModule;
import com.batch.android.ads.PushModule;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.util.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class Batch
{
    private static Config config;

    private static String sessionID;

    /** The activities started and not stopped yet, the SDK's own ad activity among them */
    private static final Set<Activity> started = new HashSet<>();

    static
    {
        MasterModule.getInstance().addModule(AdsModule.getInstance());
        MasterModule.getInstance().addModule(PushModule.getInstance());
    }

    private Batch()
    {
    }

    public static void setConfig(Config config)
    {
        Batch.config = config;
    }

    public static boolean shouldUseAdvertisingID()
    {
        return config != null && config.useAdvertisingID;
    }

    /**
     * @return the id of the session begun by the first start after the runtime was off, or null
     */
    public static String getSessionID()
    {
        return sessionID;
    }

    public static void onStart(Activity activity)
    {
        if (config == null)
        {
            Logger.error(false, "Batch.onStart called without a Config, call Batch.setConfig first.");
            return;
        }
        RuntimeManager runtime = RuntimeManager.getInstance();
        synchronized (runtime)
        {
            started.add(activity);
            if (runtime.getState() == State.READY)
            {
                return;
            }
            if (runtime.getState() == State.OFF)
            {
                sessionID = UUID.randomUUID().toString();
            }
            runtime.setContext(activity.getApplicationContext());
            runtime.setState(State.READY);
        }
        MasterModule.getInstance().onStart();
        MasterModule.getInstance().onResume();
    }

    public static void onStop(Activity activity)
    {
        started.remove(activity);
        if (!started.isEmpty() || RuntimeManager.getInstance().getState() != State.READY)
        {
            return;
        }
        MasterModule.getInstance().onPause();
        MasterModule.getInstance().onStop();
        RuntimeManager.getInstance().setState(State.FINISHING);
    }

    public static void onDestroy(Activity activity)
    {
        started.clear();
        if (RuntimeManager.getInstance().getState() == State.OFF)
        {
            return;
        }
        onStop(activity);
        MasterModule.getInstance().onDestroy();
        RuntimeManager.getInstance().setState(State.OFF);
    }

    /**
     * Notes an activity opened from a push; no push server sends here.
     */
    public static void onNewIntent(Activity activity, Intent intent)
    {
        if (PushModule.getInstance().isPushIntent(intent))
        {
            Logger.internal("Opened from a push");
        }
    }

    public static final class Unlock
    {
        private static BatchUnlockListener listener;

        private Unlock()
        {
        }

        /**
         * The listener that redeemed offers are handed to.
         */
        public static void setUnlockListener(BatchUnlockListener listener)
        {
            Unlock.listener = listener;
        }
    }
}

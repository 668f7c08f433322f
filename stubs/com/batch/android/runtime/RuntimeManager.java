// Stand-in for the ad SDK's runtime: plain replacement, not the real library. It holds the
// context and the state that Batch.onStart/onStop/onDestroy move, runs the modules' actions under
// one lock with the current state, and posts to the main thread.
package com.batch.android.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RuntimeManager
{
    private static final RuntimeManager instance = new RuntimeManager();

    private Context context;

    private State state = State.OFF;

    public static RuntimeManager getInstance()
    {
        return instance;
    }

    public Context getContext()
    {
        return context;
    }

    public synchronized void setContext(Context context)
    {
        this.context = context;
    }

    public synchronized State getState()
    {
        return state;
    }

    public synchronized void setState(State state)
    {
        this.state = state;
    }

    public synchronized void run(StateAction action)
    {
        action.run(state);
    }

    public synchronized void run(StateCallback callback)
    {
        callback.onStateReady(state);
    }

    public synchronized void run(RuntimeStateListener listener)
    {
        listener.onState(state);
    }

    /**
     * Runs the action only in the given state.
     *
     * @return true if it ran
     */
    public synchronized boolean runIf(State required, StateAction action)
    {
        if (state != required)
        {
            return false;
        }
        action.run(state);
        return true;
    }

    public synchronized boolean runIf(State required, Runnable runnable)
    {
        if (state != required)
        {
            return false;
        }
        runnable.run();
        return true;
    }

    public void runOnMainThread(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void post(Runnable runnable)
    {
        runOnMainThread(runnable);
    }
}

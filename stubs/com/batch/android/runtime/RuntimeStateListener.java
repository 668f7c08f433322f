// Stand-in for the ad SDK's runtime state listener: plain replacement, not the real library.
package com.batch.android.runtime;

public interface RuntimeStateListener
{
    void onState(State state);
}

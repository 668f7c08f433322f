// Stand-in for the ad SDK's runtime callback: plain replacement, not the real library.
package com.batch.android.runtime;

public interface StateCallback
{
    void onStateReady(State state);
}

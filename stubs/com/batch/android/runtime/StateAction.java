// Stand-in for the ad SDK's runtime action: plain replacement, not the real library.
package com.batch.android.runtime;

public interface StateAction
{
    void run(State state);
}

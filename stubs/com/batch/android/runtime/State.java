// Stand-in for the ad SDK's runtime states: plain replacement, not the real library.
package com.batch.android.runtime;

public enum State
{
    /** Not started, or destroyed */
    OFF,
    /** Started: between Batch.onStart and Batch.onStop */
    READY,
    /** Stopped, not yet destroyed */
    FINISHING
}

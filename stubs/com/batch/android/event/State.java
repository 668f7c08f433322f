// Stand-in for the ad SDK's event states: plain replacement, not the real library.
package com.batch.android.event;

public enum State
{
    /** Not sent yet */
    NEW,
    /** Failed to send once at least */
    OLD
}

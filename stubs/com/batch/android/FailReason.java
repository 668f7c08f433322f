// Stand-in for the ad SDK's webservice failure reasons: plain replacement, not the real library.
package com.batch.android;

public enum FailReason
{
    NETWORK_ERROR,
    NOT_FOUND
}

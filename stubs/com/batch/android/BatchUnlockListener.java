// Stand-in for the ad SDK's unlock listener: plain replacement, not the real library.
package com.batch.android;

public interface BatchUnlockListener
{
    void onRedeemAutomaticOffer(Offer offer);
}

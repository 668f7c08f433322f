// Stand-in for the ad SDK's ad display listener: plain replacement, not the real library.
package com.batch.android;

public interface AdDisplayListener
{
    void onDisplayFailed(String reason);

    void onNoAdDisplayed();

    void onAdDisplayed();

    void onAdClicked();

    void onAdCancelled();

    void onAdClosed();
}

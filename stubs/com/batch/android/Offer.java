// Stand-in for the ad SDK's unlock offer: plain replacement, not the real library. An offer is
// like a purchase: the stand-in never makes or redeems one by itself.
package com.batch.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Offer
{
    private final Map<String, String> additionalParameters;

    public Offer(Map<String, String> additionalParameters)
    {
        this.additionalParameters = Collections.unmodifiableMap(new HashMap<>(additionalParameters));
    }

    public Map<String, String> getOfferAdditionalParameters()
    {
        return additionalParameters;
    }
}

// Stand-in for the ad SDK's placement webservice listener: plain replacement, not the real library.
package com.batch.android.webservice.placement;

import com.batch.android.FailReason;

public interface PlacementWebserviceListener
{
    void onResponse(PlacementResponse response);

    void onError(FailReason reason);
}

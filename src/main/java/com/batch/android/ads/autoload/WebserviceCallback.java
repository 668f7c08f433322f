/*
 * Receives placement webservice results for one AutoLoadPlacement. A response is applied through a
 * ResultApplier only while the runtime is READY. An error is only logged, so the cached ads stay
 * as they were.
 */
package com.batch.android.ads.autoload;

import com.batch.android.FailReason;
import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.webservice.placement.PlacementResponse;
import com.batch.android.webservice.placement.PlacementWebserviceListener;

class WebserviceCallback implements PlacementWebserviceListener {

    final AutoLoadPlacement placement;

    WebserviceCallback(AutoLoadPlacement placement)
    {
        this.placement = placement;
    }

    @Override
    public void onResponse(PlacementResponse response)
    {
        RuntimeManager.getInstance().runIf(State.READY, new ResultApplier(this, response));
    }

    @Override
    public void onError(FailReason reason)
    {
        Logger.error("Error on PlacementWebservice, reason : " + reason);
    }

}

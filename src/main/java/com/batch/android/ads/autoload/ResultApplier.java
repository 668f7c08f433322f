/*
 * Applies a placement webservice response to an AutoLoadPlacement. It swaps in the new
 * per-placement lists, module conditions and ad list, cleans the resource cache, then marks each
 * listed resource as loaded or starts its download.
 */
package com.batch.android.ads.autoload;

import com.batch.android.WebserviceLauncher;
import com.batch.android.ad.AdResource;
import com.batch.android.ad.ResourceCache;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.webservice.placement.PlacementResponse;

import java.util.Set;

class ResultApplier implements Runnable {

    final PlacementResponse response;

    final WebserviceCallback callback;

    ResultApplier(WebserviceCallback webserviceCallback, PlacementResponse response)
    {
        this.callback = webserviceCallback;
        this.response = response;
    }

    @Override
    public void run()
    {
        // Both maps are cleared and refilled under the adsByPlacement lock, so code that takes
        // that lock sees either the old lists or the new ones, never a half-filled map.
        synchronized(callback.placement.adsByPlacement)
        {
            callback.placement.adsByPlacement.clear();
            callback.placement.adsByPlacement.putAll(response.adsByPlacement);

            callback.placement.moduleConditions.clear();
            callback.placement.moduleConditions.putAll(response.moduleConditions);

        }

        callback.placement.ads = response.ads;

        ResourceCache.clean(RuntimeManager.getInstance().getContext(), response.cachedResources);

        // This must run after the maps are replaced, because markResourceLoaded flags units in the
        // new lists. Resources not yet cached are downloaded with the placement as listener, and
        // its onResourceDownloaded marks them later.
        for (AdResource resource : (Set<AdResource>) response.resources)
        {

            if (ResourceCache.isDownloaded(RuntimeManager.getInstance().getContext(), resource))
            {
                callback.placement.markResourceLoaded(resource);
            } else {

                WebserviceLauncher.launchResourceDownload(RuntimeManager.getInstance(), resource, callback.placement);
            }
        }
    }
}

package com.batch.android.ads.autoload;

import com.batch.android.FailReason;
import com.batch.android.WebserviceLauncher;
import com.batch.android.ad.AdDataSource;
import com.batch.android.ad.AdResource;
import com.batch.android.ad.AdUnit;
import com.batch.android.condition.ModuleType;
import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.webservice.placement.ResourceDownloadListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

/**
 * Class to use in order to cache ad units.
 */
public final class AutoLoadPlacement extends AbstractPlacement implements ResourceDownloadListener
{

    /**
     * Create a new AutoLoadPlacement
     * @param dataSource
     */
    public AutoLoadPlacement(AdDataSource dataSource)
    {
        // A null placement fetches all placements as soon as the object is built.
        super(dataSource);
        loadPlacement(null);
    }

    /**
     * Must be called when a user open an ad unit.
     * @param adUnit
     * @param placement
     */
    @Override
    public void onAdOpened(AdUnit adUnit, final String placement)
    {
        // Each open or close refetches that placement, but only when the runtime is READY. In any
        // other state nothing is fetched.
        RuntimeManager.getInstance().runIf(State.READY, new Runnable()
        {
            @Override
            public void run()
            {
                loadPlacement(placement);
            }
        });
    }

    /**
     * Must be called when a user close an ad unit.
     * @param adUnit
     * @param placement
     */
    @Override
    public void onAdClosed(AdUnit adUnit, final String placement)
    {
        RuntimeManager.getInstance().runIf(State.READY, new Runnable()
        {
            @Override
            public void run()
            {
                loadPlacement(placement);
            }
        });
    }

    //region Helpers
    /**
     * Get a Json array of all current loaded ad units
     */
    @Override
    protected JSONArray buildState()
    {
        // One module entry is built per placement key, with an empty "modules" array when the list
        // is null. Every viewable is reported with locked false. On any exception, the error is
        // logged and the partial array is returned. The map is read under the lock that
        // removeDuplicate holds while it removes a displayed ad.
        JSONArray modulesState = new JSONArray();
        try
        {
            synchronized (adsByPlacement)
            {
                for (String placement : (Set<String>) adsByPlacement.keySet())
                {
                    // Get a JSON of all viewables for one placement
                    JSONArray viewablesJSON = new JSONArray();
                    if (adsByPlacement.get(placement) != null)
                    {
                        for (AdUnit unit : (List<AdUnit>) adsByPlacement.get(placement))
                        {
                            viewablesJSON.put(buildViewableState(unit, false));
                        }
                    }

                    modulesState.put(buildModuleState(placement, viewablesJSON));
                }
            }
        }
        catch (Exception ex)
        {
            Logger.error("Error while building current state of auto load module", ex);
        }

        return modulesState;
    }
    /**
     * Fetch a placement
     * @param placement
     */
    private void loadPlacement(String placement)
    {
        // The response is applied through WebserviceCallback, which replaces the cached ads and
        // conditions.
        WebserviceLauncher.launchPlacementWebservice(RuntimeManager.getInstance(), ads, placement, buildState(), dataSource.getModuleData(ModuleType.ADS), true, new WebserviceCallback(this));
    }

    @Override
    public void doWork(String placement)
    {
        loadPlacement(placement);
    }

    //region Ads management
    /**
     * Return ad
     * @param placement
     * @param shudownOnAdDisplayed
     * @return
     */
    @Override
    public AdUnit getAd(final String placement, final boolean shudownOnAdDisplayed)
    {
        // BestAdSelector writes into this reference. It stays null when no ad matches, and is read
        // as soon as run returns.
        final AtomicReference bestAd = new AtomicReference();

        RuntimeManager.getInstance().run(new BestAdSelector(this, placement, bestAd));

        if (bestAd.get() == null)
        {
            Logger.debug("No ads matching conditions available for this placement : " + placement);
        }
        else if(shudownOnAdDisplayed)
        {
            // Removing the chosen ad from every placement list keeps later calls from returning it
            // again.
            this.removeDuplicate((AdUnit) bestAd.get());
        }

        return (AdUnit) bestAd.get();
    }
    //endregion

    //region Resource download delegate
    /**
     * Called when a resource has been successfully downloaded.
     * @param resource
     */
    @Override
    public void onResourceDownloaded(final AdResource resource)
    {
        Logger.debug("Ressource downloaded : " + resource.getUrl());
        // The mark is only applied when the runtime is READY. A download finishing in another
        // state leaves the units unloaded.
        RuntimeManager.getInstance().runIf(State.READY, new Runnable()
        {
            @Override
            public void run()
            {
                markResourceLoaded(resource);
            }
        });
    }

    /**
     * Called when a resource has been unsuccessfully downloaded.
     * @param resource
     * @param reason
     */
    @Override
    public void onResourceDownloadFailed(AdResource resource, FailReason reason)
    {
        // Only logged. The units using this resource stay unloaded, so BestAdSelector skips them.
        Logger.debug("Ressource download fail : " + resource.getUrl());
    }
    //endregion
}

package com.batch.android.ads.autoload;

import com.batch.android.ad.AdDataSource;
import com.batch.android.ad.AdResource;
import com.batch.android.ad.AdUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Abstract ad placement.
 */
public abstract class AbstractPlacement
{

    /**
     * Data source
     */
    protected AdDataSource dataSource;

    /**
     * Ads
     */
    protected List ads;

    /**
     * Ads by placement
     */
    protected Map adsByPlacement;

    /**
     * Module Conditions
     */
    protected Map moduleConditions;

    /**
     * True if stopped
     */
    private boolean closed;

    /**
     * Constructor
     * @param dataSource
     */
    public AbstractPlacement(AdDataSource dataSource)
    {
        // A null data source is rejected here, so subclasses can use it without checking.
        if (dataSource == null)
        {
            throw new NullPointerException("dataSource==null");
        }

        this.closed = false;
        this.ads =  new ArrayList();
        this.adsByPlacement =  new HashMap();
        this.moduleConditions = new HashMap();
        this.dataSource = dataSource;
    }

    /**
     * Mark this placement as stopped.
     */
    public void stop()
    {
        // Only sets the flag; the cached ads and conditions are kept.
        this.closed = true;
    }

    /**
     * Mark all ad units depending on the given resource as loaded
     * @param resource
     */
    protected void markResourceLoaded(AdResource resource)
    {
        // Holds the same lock that ResultApplier uses to replace the map. Every unit using the
        // resource is marked, even when the same ad appears under several placements.
        synchronized (adsByPlacement)
        {
            for (Iterator<List> iterator = adsByPlacement.values().iterator(); iterator.hasNext();)
            {
                List adUnits = iterator.next();
                for(Iterator<AdUnit> adUnitIterator = adUnits.iterator(); adUnitIterator.hasNext();)
                {
                    AdUnit adUnit = adUnitIterator.next();
                    if (adUnit.getResource().equals(resource))
                    {
                        adUnit.setLoaded(true);
                    }
                }
            }
        }
    }

    /**
     * Remove duplicate ads
     * @param current
     */
    protected void removeDuplicate(AdUnit current)
    {
        // Removes every unit with the same id from all placement lists, including the given one,
        // so it can't be returned again. Iterator.remove avoids a ConcurrentModificationException
        // while looping.
        synchronized (adsByPlacement)
        {
            for (Iterator<List> mapIterator = adsByPlacement.values().iterator(); mapIterator.hasNext();)
            {
                List adUnits = mapIterator.next();

                for(Iterator<AdUnit> adUnitIterator = adUnits.iterator(); adUnitIterator.hasNext();)
                {
                    AdUnit unit = adUnitIterator.next();
                    if (current.getId().equals(unit.getId()))
                    {
                        adUnitIterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Indique si le placement a été arrêté
     * @return
     */
    protected boolean isStopped()
    {
        return this.closed;
    }

    /**
     * Get a Json array of all current loaded ad units
     */
    protected abstract JSONArray buildState();

    /**
     * Build viewable state
     * @return
     * @throws JSONException
     */
    protected JSONObject buildViewableState(AdUnit ad, boolean ready) throws JSONException
    {
        // The "locked" field carries the ready argument.
        JSONObject stateObj = new JSONObject();
        stateObj.put("viewableId", ad.getId());
        stateObj.put("locked", ready);

        return stateObj;
    }

    /**
     * Build module state
     * @param placement
     * @param viewableStates
     * @return
     * @throws JSONException
     */
    protected JSONObject buildModuleState(String placement, JSONArray viewableStates) throws JSONException
    {
        // The placement goes under "plt" and its viewables under "modules".
        JSONObject moduleStateObj = new JSONObject();
        moduleStateObj.put("plt", placement);
        moduleStateObj.put("modules", viewableStates);

        return moduleStateObj;
    }

    /**
     * Fetch the placement's ads now.
     * @param placement
     */
    public abstract void doWork(String placement);

    /**
     * Get Ad
     * @param placement
     * @param shutdownOnAdDisplayed
     * @return
     */
    public abstract AdUnit getAd(String placement, boolean shutdownOnAdDisplayed);

    /**
     * Must be called when a user open an ad unit.
     * @param adUnit
     */
    public abstract void onAdOpened(AdUnit adUnit, String placement);

    /**
     * Must be called when a user close an ad unit.
     * @param adUnit
     */
    public abstract void onAdClosed(AdUnit adUnit, String placement);

}

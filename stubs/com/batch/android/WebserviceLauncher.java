// Stand-in for the ad SDK's webservices: plain replacement, not the real library. The servers are
// not rebuilt: the placement and resource servers answer from a local ad inventory, empty unless a
// test's own call adds ads, and the push server keeps the tokens it was sent. Each answer gives
// the server's time, which is this machine's. Requests run on the task executor and fail when the
// device has no network.
package com.batch.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.batch.android.ad.AdResource;
import com.batch.android.ad.AdUnit;
import com.batch.android.ad.ResourceCache;
import com.batch.android.core.DateProvider;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.util.ParameterManager;
import com.batch.android.util.Task;
import com.batch.android.util.TaskExecutor;
import com.batch.android.webservice.placement.PlacementResponse;
import com.batch.android.webservice.placement.PlacementWebserviceListener;
import com.batch.android.webservice.placement.ResourceDownloadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebserviceLauncher
{
    /** The placement server's ads, by placement, in the order they were added */
    private static final Map<String, List<AdUnit>> inventory = new LinkedHashMap<>();

    /** The resource server's files, by resource URL */
    private static final Map<String, Map<String, byte[]>> resourceFiles = new HashMap<>();

    /** The tokens the push server was sent, in order */
    public static final List<String> pushTokens = Collections.synchronizedList(new ArrayList<String>());

    private WebserviceLauncher()
    {
    }

    /**
     * Puts an ad in the local inventory.
     *
     * @param files the files of the unit's resource by name, or null to leave it off the server
     */
    public static synchronized void addAd(String placement, AdUnit unit, Map<String, byte[]> files)
    {
        List<AdUnit> units = inventory.get(placement);
        if (units == null)
        {
            units = new ArrayList<>();
            inventory.put(placement, units);
        }
        units.add(unit);
        if (files != null)
        {
            resourceFiles.put(unit.getResource().getUrl(), files);
        }
    }

    /**
     * Empties the local servers.
     */
    public static synchronized void clear()
    {
        inventory.clear();
        resourceFiles.clear();
        pushTokens.clear();
    }

    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void answered(Context context)
    {
        long now = System.currentTimeMillis();
        DateProvider.getInstance().setServerTime(now);
        ParameterManager.getInstance(context).set("ws.server.timestamp", Long.toString(now), true);
    }

    /**
     * Asks for the ads of every placement: the server answers all of them, whichever placement
     * the request names.
     *
     * @param ads        the ads the app holds now
     * @param placement  the placement that asks, or null when none does
     * @param state      the state of the app's ads, as AbstractPlacement builds it
     * @param moduleData what the module has shown
     * @param autoLoad   true when the ads are fetched without the app asking
     */
    public static void launchPlacementWebservice(final RuntimeManager runtime, List ads, String placement, JSONArray state, JSONObject moduleData, boolean autoLoad, final PlacementWebserviceListener listener)
    {
        TaskExecutor.getInstance(runtime.getContext()).submit(new Task()
        {
            @Override
            public void run()
            {
                if (!isNetworkAvailable(runtime.getContext()))
                {
                    listener.onError(FailReason.NETWORK_ERROR);
                    return;
                }
                PlacementResponse response = new PlacementResponse();
                synchronized (WebserviceLauncher.class)
                {
                    for (Map.Entry<String, List<AdUnit>> e : inventory.entrySet())
                    {
                        List<AdUnit> units = new ArrayList<>();
                        for (AdUnit unit : e.getValue())
                        {
                            units.add(unit.forPlacement(e.getKey()));
                            response.resources.add(unit.getResource());
                        }
                        response.adsByPlacement.put(e.getKey(), units);
                        response.ads.addAll(units);
                    }
                }
                answered(runtime.getContext());
                listener.onResponse(response);
            }

            @Override
            public String getTaskIdentifier()
            {
                return "placement";
            }
        });
    }

    public static void launchResourceDownload(final RuntimeManager runtime, final AdResource resource, final ResourceDownloadListener listener)
    {
        TaskExecutor.getInstance(runtime.getContext()).submit(new Task()
        {
            @Override
            public void run()
            {
                Map<String, byte[]> files;
                synchronized (WebserviceLauncher.class)
                {
                    files = resourceFiles.get(resource.getUrl());
                }
                if (!isNetworkAvailable(runtime.getContext()))
                {
                    listener.onResourceDownloadFailed(resource, FailReason.NETWORK_ERROR);
                }
                else if (files == null)
                {
                    listener.onResourceDownloadFailed(resource, FailReason.NOT_FOUND);
                }
                else
                {
                    try
                    {
                        ResourceCache.store(runtime.getContext(), resource, files);
                        listener.onResourceDownloaded(resource);
                    }
                    catch (Exception e)
                    {
                        listener.onResourceDownloadFailed(resource, FailReason.NETWORK_ERROR);
                    }
                }
            }

            @Override
            public String getTaskIdentifier()
            {
                return "resource";
            }
        });
    }

    /**
     * Sends the device's push token.
     */
    public static void launchPushWebservice(final RuntimeManager runtime, final String token)
    {
        TaskExecutor.getInstance(runtime.getContext()).submit(new Task()
        {
            @Override
            public void run()
            {
                if (isNetworkAvailable(runtime.getContext()))
                {
                    pushTokens.add(token);
                    answered(runtime.getContext());
                }
            }

            @Override
            public String getTaskIdentifier()
            {
                return "push";
            }
        });
    }
}

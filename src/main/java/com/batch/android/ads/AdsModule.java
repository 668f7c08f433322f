/*
 * Runs the ad feature: it checks its prerequisites, loads and displays ads per placement, and
 * tracks impressions. onStart opens an AdDatabase, starts an AdImpressionSender that reports back
 * to this module as its EventSender.Listener, and picks an AutoLoadPlacement or
 * AutoDisplayPlacement handler from autoLoad, which setAutoLoad can only change while the runtime
 * is OFF. Loading, readiness checks and display run as RuntimeManager state actions gated on
 * State.READY, and ad lifecycle callbacks reach listeners through notifiers posted to the main
 * thread. onPause drops the handler and onDestroy closes the database.
 */
package com.batch.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.batch.android.AdActivity;
import com.batch.android.AdDisplayListener;
import com.batch.android.Batch;
import com.batch.android.BatchAdsListener;
import com.batch.android.DeviceIdentifiers;
import com.batch.android.ad.AdDatabase;
import com.batch.android.ad.AdImpression;
import com.batch.android.ad.AdImpressionSender;
import com.batch.android.ad.AdUnit;
import com.batch.android.ads.autoload.AbstractPlacement;
import com.batch.android.ad.autoload.AutoDisplayPlacement;
import com.batch.android.ads.autoload.AutoLoadPlacement;
import com.batch.android.event.EventSender;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.runtime.StateAction;
import com.batch.android.util.GooglePlayServicesHelper;
import com.batch.android.util.Logger;
import com.batch.android.util.ParameterManager;
import com.batch.android.util.PermissionHelper;
import com.batch.android.util.SystemParameter;
import com.batch.android.util.URLBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton ad module. placements maps a placement name to a per-placement map, in which
 * loadForPlacement stores its listener under the BatchAdsListener.class key, and the id of a
 * displayed unit to its AdDisplayListener until the ad is closed or not displayed.
 */
public final class AdsModule extends BatchModule implements EventSender.Listener
{
    /**
     * Created on the first successful onStart and reused by later starts, each of which calls
     * start() on it again. It reports sent and failed batches back through this module's listener
     * methods.
     */
    EventSender impressionTracker;
    /**
     * Null until a successful onStart and null again after onPause. Its concrete type follows the
     * value of autoLoad at the time of that start.
     */
    AbstractPlacement impressionHandler;
    
    /**
     * Null until onStart passes every prerequisite, and null again after closeDatabase.
     * loadForPlacement tests for null before counting stored ads.
     */
    AdDatabase        database;
    
    /**
     * Created eagerly when the class loads, and getInstance returns this one object.
     */
    private static AdsModule instance = new AdsModule();

    /**
     * Read from the "impressiontracker.batch.quantity" parameter in onStart and stays 0 until
     * then. loadForPlacement treats a stored ad count equal to it as already full; it is also the
     * size of the event batches read and sent.
     */
    int impressionQuantity;

    /**
     * Defaults to automatic loading. onStart reads it to choose the impression handler, and
     * loadForPlacement refuses manual loads while it is true.
     */
    boolean autoLoad = true;

    /**
     * Held only while a display call is running. display sets it with compareAndSet and clears it
     * in a finally block, so it guards overlapping calls, not the time an ad stays on screen.
     */
    private AtomicBoolean displaying = new AtomicBoolean(false);

    Map placements = new HashMap();

    /**
     * @see com.batch.android.ads.BatchModule#getName()
     */
    @Override
    public String getName()
    {
        return "ads";
    }

    /**
     * @see com.batch.android.ads.BatchModule#getStatus()
     */
    @Override
    public int getStatus()
    {
        // Returns 1 only when a context exists and canUseAds passes; otherwise it returns 0.
        int status = 0;
        Context context = RuntimeManager.getInstance().getContext();
        if (context != null) 
        {
            if (canUseAds(context))
            {
                status = 1;
            }
        }
        return status;
    }

    /**
     * Runs the same four checks as onStart, in the same order. The && chain stops at the first
     * check that fails, so later checks are not evaluated.
     */
    private boolean canUseAds(Context a_Context)
    {
        return isAdActivityDeclared(a_Context) && GooglePlayServicesHelper.isAdvertisingAvailable(a_Context) && Batch.shouldUseAdvertisingID() && PermissionHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE", a_Context);
    }

    /**
     * Static entry point for code that holds a module reference; it delegates to canUseAds.
     */
    static boolean isIntegrationComplete(AdsModule a_Module, Context a_Context)
    {
        return a_Module.canUseAds(a_Context);
    }

    /**
     * Throws on a null placement rather than returning false. The answer is read right after runIf
     * returns, so it only reflects what AdReadinessCheck wrote during that call.
     */
    public boolean hasAdReadyForPlacement(final String a_Placement)
    {
        if (a_Placement == null)
        {
            throw new NullPointerException("Batch.Ads.hasAdReadyForPlacement called with null placement");
        }

        // Mutable holder AdReadinessCheck can write to. It stays false when the runtime is not READY
        // and the action never runs.
        final AtomicBoolean _ready = new AtomicBoolean(false);

        RuntimeManager.getInstance().runIf(State.READY, new AdReadinessCheck(this, _ready, a_Placement));

        return _ready.get();
    }

    /**
     * runIf only runs the action while the runtime is OFF. Once the runtime has started, runIf
     * returns false, the mode stays unchanged and an error is logged.
     */
    public void setAutoLoad(final boolean a_AutoLoad)
    {
        if (!RuntimeManager.getInstance().runIf(State.OFF, new StateAction()
        {
            @Override
            public void run(State a_State)
            {
                autoLoad = a_AutoLoad;
            }
        }))
        {
            Logger.error(false, "Batch.Ads.setAutoLoad called when Batch is already started, you must call it before the start of your application, typically on your Application.onCreate");
        }
    }

    /**
     * In automatic mode the method only logs, and it does so before any null check, so even a null
     * placement returns without throwing. In manual mode a null placement throws, and the load
     * only happens while the runtime is READY.
     */
    public void loadForPlacement(final String a_Placement, final BatchAdsListener a_Listener)
    {
        if (autoLoad)
        {
            Logger.error(false, "Batch.Ads.loadForPlacement called with automatic load mode activated, does nothing.");
        }
        else
        {
            if (a_Placement == null)
            {
                throw new NullPointerException("Batch.Ads.loadForPlacement called with null placement");
            }

            if (!RuntimeManager.getInstance().runIf(State.READY, new StateAction()
            {
                @Override
                public void run(State a_State)
                {
                    // With no database (an ads prerequisite failed in onStart) no count matches, so
                    // PlacementLoader reports the incomplete integration.
                    int count = database != null ? database.getAdCount(a_Placement) : -1;

                    // Example: with impressionQuantity 3 and three ads already stored for the
                    // placement, the listener is told an ad is available and nothing is loaded.
                    if (count == impressionQuantity)
                    {
                        Logger.info(false, "loadForPlacement called with already fill quantity, abording");
                        // The callback is posted to the main thread, and a null listener is
                        // allowed.
                        RuntimeManager.getInstance().runOnMainThread(new Runnable()
                        {
                            public void run()
                            {
                                if (a_Listener != null)
                                {
                                    a_Listener.onAdAvailableForPlacement(a_Placement);
                                }
                            }
                        });
                    }
                    else
                    {
                        // The per-placement map is created lazily. Putting the listener replaces
                        // any listener stored earlier for the same placement.
                        if (placements.get(a_Placement) == null)
                        {
                            placements.put(a_Placement, new HashMap());
                        }

                        ((Map) placements.get(a_Placement)).put(BatchAdsListener.class, a_Listener);
                        // Runs the loader directly inside the state action instead of posting it.
                        new PlacementLoader(AdsModule.this, a_Placement, a_Listener).run();
                    }

                }

            }))
            {
                // Reached when runIf did not run the action because the runtime is not READY.
                Logger.error(false, "Batch.Ads.loadForPlacement called when Batch is not started, you must call Batch.onStart before any other action.");
            }
        }
    }

    /**
     * Returns true only when the runtime is READY and AdDisplayStarter reports success. Every
     * failure is reported through onDisplayFailed instead of an exception. The checks run in this
     * order: overlapping call, null activity, null placement, then whether AdActivity is declared.
     */
    public boolean display(final Activity a_Activity, final String a_Placement, final AdDisplayListener a_Listener)
    {
        boolean success = false;

        // The losing caller stays outside the try block, so it does not clear the flag held by the
        // call in progress.
        if (!displaying.compareAndSet(false, true))
        {
            Logger.error(false, "Batch.Ads.display called while another ad is being displayed.");
            RuntimeManager.getInstance().runOnMainThread(new Runnable()
            {
                public void run()
                {
                    if (a_Listener != null)
                    {
                        a_Listener.onDisplayFailed("Another ad is already displaying.");
                    }
                };
            });
        }
        else
        {
            try
            {
                if (a_Activity == null)
                {
                    Logger.error(false, "Batch.Ads.display called with a null activity.");
                    RuntimeManager.getInstance().runOnMainThread(new Runnable()
                    {
                        public void run()
                        {
                            if (a_Listener != null)
                            {
                                a_Listener.onDisplayFailed("Argument a_Activity cannot be null");
                            }
                        };
                    });
                }
                else if (a_Placement == null)
                {
                    Logger.error(false, "Batch.Ads.display called with a null placement reference.");
                    RuntimeManager.getInstance().runOnMainThread(new Runnable()
                    {
                        public void run()
                        {
                            if (a_Listener != null)
                            {
                                a_Listener.onDisplayFailed("Argument a_Placement cannot be null");
                            }
                        };
                    });
                }
                else if (!isAdActivityDeclared(a_Activity))
                {
                    Logger.error(false, "Batch.Ads.display called without implementing the AdActivity. You must implement Batch AdActivity to display ads.");
                    RuntimeManager.getInstance().runOnMainThread(new Runnable()
                    {
                        public void run()
                        {
                            if (a_Listener != null)
                            {
                                a_Listener.onDisplayFailed("" + "You have not implemented the Batch.AdActivity activity in your Android Manifest. Please use this documentation to setup your app: https://docs.example/");
                            }
                        };
                    });
                }
                else
                {

                    // Holder for the result set inside AdDisplayStarter, which cannot assign a local.
                    final AtomicBoolean _success = new AtomicBoolean(false);
                    // runIf returns whether the action ran, and _success only carries a result
                    // when it did.
                    boolean started = RuntimeManager.getInstance().runIf(State.READY, new AdDisplayStarter(this, a_Placement, _success, a_Listener, a_Activity));

                    if (!started)
                    {
                        Logger.error(false, "Batch.Ads.display called when Batch is not started, you must call Batch.onStart before any other action");

                        // a_Activity is already known to be non-null here. This failure is
                        // delivered through the activity's UI thread rather than through
                        // RuntimeManager.
                        if (a_Activity != null)
                            a_Activity.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    if (a_Listener != null)
                                    {
                                        a_Listener.onDisplayFailed("Batch.Ads.display called when Batch is not started");
                                    }
                                }
                            });
                    }

                    success = started && _success.get();
                }
            }
            finally
            {
                // Released on every path, including an exception from the starter, so one failed
                // call cannot block later displays.
                displaying.set(false);
            }
        }
        return success;
    }

    public void onAdShown(final AdUnit a_AdUnit, String a_Placement)
    {
        // Records the impression, then tells the display listener.
        RuntimeManager.getInstance().run(new ShownAdRecorder(this, a_AdUnit, a_Placement));
        RuntimeManager.getInstance().runOnMainThread(new AdDisplayedNotifier(this, a_AdUnit));
    }

    /**
     * Like onAdFailed and onAdSkipped below, this only posts a notifier to the main thread for the
     * display listener.
     */
    public void onAdClosed(final AdUnit a_AdUnit, String a_Placement)
    {
        RuntimeManager.getInstance().runOnMainThread(new AdClosedNotifier(this, a_AdUnit));
    }

    public void onAdFailed(final AdUnit a_AdUnit, String a_Placement)
    {
        RuntimeManager.getInstance().runOnMainThread(new AdFailedNotifier(this, a_AdUnit));
    }

    public void onAdSkipped(final AdUnit a_AdUnit, String a_Placement)
    {
        RuntimeManager.getInstance().runOnMainThread(new AdCancelledNotifier(this, a_AdUnit));
    }

    /**
     * The notifier is skipped for a null unit, but the impression handler is told the ad closed in
     * either case, so a click also ends the ad for the placement handler.
     */
    public void onAdClicked(final AdUnit a_AdUnit, String a_Placement)
    {
        if (a_AdUnit != null)
        {
            RuntimeManager.getInstance().runOnMainThread(new AdClickedNotifier(this, a_AdUnit));
        }
        impressionHandler.onAdClosed(a_AdUnit, a_Placement);
    }

    /**
     * Adds the advertising id and the Android id, each only when known, plus the placement under
     * "plt", to the unit's click URL. If any step throws, the bare click URL is parsed instead.
     * Example: with no advertising id, only the Android id and "plt" parameters are added.
     */
    public Uri buildClickUrl(AdUnit a_AdUnit, String a_PlacementId)
    {
        Uri builtUrl;
        try
        {
            URLBuilder urlBuilder = new URLBuilder(a_AdUnit.getClickUrl(), null, null);

            String advertisingId = DeviceIdentifiers.getInstance(RuntimeManager.getInstance().getContext()).getAdvertisingId();
            if (advertisingId != null)
            {
                urlBuilder.addParameter(SystemParameter.ADVERTISING_ID.shortName, advertisingId);
            }

            String androidId = DeviceIdentifiers.getInstance(RuntimeManager.getInstance().getContext()).getAndroidId();
            if (androidId != null)
            {
                urlBuilder.addParameter(SystemParameter.ANDROID_ID.shortName, androidId);
            }

            urlBuilder.addParameter("plt", a_PlacementId);

            builtUrl = Uri.parse(urlBuilder.build().toString());
        }
        catch (Exception e)
        {
            Logger.internalError("Error while building click url", e);
            builtUrl = Uri.parse(a_AdUnit.getClickUrl());
        }
        return builtUrl;
    }

    /**
     * All four values are strings; the campaign id is converted with String.valueOf.
     */
    final Map buildTrackingParams(AdUnit a_AdUnit, String a_PlacementId)
    {
        Map m = new HashMap();
        m.put("viewableId", a_AdUnit.getViewableId());
        m.put("moduleId", a_AdUnit.getModuleId());
        m.put("campaignId", String.valueOf(a_AdUnit.getCampaignId()));
        m.put("placementId", a_PlacementId);
        return m;
    }

    /**
     * Resolves an explicit intent for AdActivity against the app's package. Any match under
     * MATCH_DEFAULT_ONLY counts as declared.
     */
    private boolean isAdActivityDeclared(Context a_Context)
    {
        List _activities = a_Context.getPackageManager().queryIntentActivities(new Intent().setClassName(a_Context, AdActivity.class.getName()), PackageManager.MATCH_DEFAULT_ONLY);
        return _activities.size() > 0;
    }

    /**
     * Tests the same prerequisites as canUseAds and logs only the first one that fails, leaving
     * database null so the ad features stay off. Once they pass, a missing or non-numeric quantity
     * parameter makes Integer.parseInt throw. That exception is logged, and the database is not
     * opened and the tracker is not started.
     */
    @Override
    public void onStart()
    {
        if (!isAdActivityDeclared(RuntimeManager.getInstance().getContext()))
        {
            Logger.internal("Batch.Ad not activated");
        }
        else if (!GooglePlayServicesHelper.isAdvertisingAvailable(RuntimeManager.getInstance().getContext()))
        {
            Logger.error(false, "Batch.Ads : Batch Ads require Google Play Services up-to-date, more info: https://docs.example/");
        }
        else if (!Batch.shouldUseAdvertisingID())
        {
            Logger.error(false, "Batch.Ads : Batch Ads requires AdvertisingId, you should allow usage in the Config. More info: https://docs.example/");
        }
        else if (!PermissionHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE", RuntimeManager.getInstance().getContext()))
        {
            Logger.error(false, "Batch.Ads : Batch Ads requires the permission android.permission.ACCESS_NETWORK_STATE. More info: https://docs.example/");
        }
        else
        {
            try
            {
                impressionQuantity = Integer.parseInt(ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).get("impressiontracker.batch.quantity"));

                // A start after a stop, with no destroy between, closes the database opened before.
                closeDatabase();
                database = new AdDatabase(RuntimeManager.getInstance().getContext());
                database.open();

                // Built once and reused across restarts, while start() runs on every successful
                // onStart.
                if (impressionTracker == null)
                {
                    impressionTracker = new AdImpressionSender(RuntimeManager.getInstance(), this);
                }
                impressionTracker.start();
                // The handler type is fixed here from autoLoad, so the mode in force is the one
                // set before this start.
                impressionHandler = autoLoad ? new AutoLoadPlacement(database) : new AutoDisplayPlacement(database);
            }
            catch (Exception e)
            {
                Logger.internalError("Error while starting impression tracking module", e);
            }
        }
    }

    /**
     * Stopping keeps the database, tracker and handler; onPause and onDestroy release them.
     */
    @Override
    public void onStop()
    {
    }

    @Override
    public void onPause()
    {
        // Stops and drops the handler; the next successful onStart builds a new one.
        if (impressionHandler != null)
        {
            impressionHandler.stop();
            impressionHandler = null;
        }
    }

    @Override
    public void onDestroy()
    {
        closeDatabase();
    }

    /**
     * Close errors are logged and swallowed. The field is cleared either way, so the next onStart
     * opens a fresh database.
     */
    private void closeDatabase()
    {
        try
        {
            if (database != null)
                database.close();
        }
        catch (Exception e2)
        {
            Logger.internalError("Error while closing  ads DB", e2);
        }

        database = null;
    }

    /**
     * Runs as a runtime action. For each sent impression it deletes the stored entries for that
     * viewable id, most recent first, until none remain. An exception on one impression is ignored
     * and the loop moves on. Example: two stored entries for the same viewable id take two
     * deleteMostRecent calls before getMostRecentEntry returns null.
     */
    @Override
    public void onImpressionsSent(final List a_Impressions)
    {
        Logger.internal("AdImpression : onSendSuccess");
        RuntimeManager.getInstance().run(new StateAction()
        {
            @Override
            public void run(State a_State)
            {
                Iterator _iterator = a_Impressions.iterator();
                while (_iterator.hasNext())
                {
                    AdImpression impression = (AdImpression) _iterator.next();
                    try
                    {
                        while (database.getMostRecentEntry(impression.getAdUnit().getViewableId()) != null)
                        {
                            database.deleteMostRecent(impression.getAdUnit());
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        });

    }

    /**
     * Marks each impression of the failed batch in the database; an error on one impression does
     * not stop the others.
     */
    @Override
    public void onImpressionsFailed(final List a_Impressions)
    {
        Logger.internal("AdImpression : onSendFailure");
        RuntimeManager.getInstance().run(new StateAction()
        {
            @Override
            public void run(State a_State)
            {

                Iterator _iterator = a_Impressions.iterator();
                while (_iterator.hasNext())
                {
                    AdImpression impression = (AdImpression) _iterator.next();
                    try
                    {
                        database.markImpressionFailed(impression);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        });

    }

    /**
     * Fills the list from inside a runtime action and returns whatever it holds once run returns.
     */
    @Override
    public List pendingImpressions()
    {
        final List _list = new ArrayList();
        RuntimeManager.getInstance().run(new StateAction()
        {
            @Override
            public void run(State a_State)
            {
                _list.addAll(database.getPendingImpressions());
            }
        });
        return _list;
    }

    /**
     * Event results are handed to SentEventsRemover and FailedEventsMarker, which run as runtime
     * actions.
     */
    @Override
    public void onEventsSent(List a_Events)
    {
        RuntimeManager.getInstance().run(new SentEventsRemover(this, a_Events));
    }

    @Override
    public void onEventsFailed(List a_Events)
    {
        RuntimeManager.getInstance().run(new FailedEventsMarker(this, a_Events));
    }

    /**
     * Reads only while the runtime is READY; in any other state the list comes back empty.
     */
    @Override
    public List pendingEvents()
    {
        final List _list = new ArrayList();
        RuntimeManager.getInstance().runIf(State.READY, new PendingEventsReader(this, _list));
        return _list;
    }

    public static AdsModule getInstance()
    {
        return instance;
    }
}

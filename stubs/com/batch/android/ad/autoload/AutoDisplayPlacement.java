// Stand-in for the ad SDK's manual-load placement handler: plain replacement, not the real
// library. Nothing is fetched until the app asks with Batch.Ads.loadForPlacement, which answers
// once the fetch and its downloads are done; opening or closing an ad fetches nothing.
package com.batch.android.ad.autoload;

import com.batch.android.BatchAdsError;
import com.batch.android.BatchAdsListener;
import com.batch.android.ad.AdDataSource;
import com.batch.android.ad.AdUnit;
import com.batch.android.ad.loader.AdLoader;
import com.batch.android.ads.autoload.AbstractPlacement;
import com.batch.android.ads.autoload.AutoLoadPlacement;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.util.Task;
import com.batch.android.util.TaskExecutor;

import org.json.JSONArray;

public final class AutoDisplayPlacement extends AbstractPlacement implements AdLoader
{
    /** The fetched placements, from the first load on */
    private AutoLoadPlacement fetched;

    public AutoDisplayPlacement(AdDataSource dataSource)
    {
        super(dataSource);
    }

    @Override
    public void doWork(String placement)
    {
        if (fetched == null)
        {
            // Its first fetch brings every placement
            fetched = new AutoLoadPlacement(dataSource);
        }
        else
        {
            fetched.doWork(placement);
        }
    }

    /**
     * Fetches the placement, then tells the listener whether it holds an ad. The fetch and the
     * downloads that it starts run in turn on the task executor, so an answer asked for behind
     * them, once the fetch has queued its downloads, comes after all of them.
     */
    @Override
    public void load(final String placement, final BatchAdsListener listener)
    {
        doWork(placement);
        final TaskExecutor executor = TaskExecutor.getInstance(RuntimeManager.getInstance().getContext());
        executor.submit(new LoadTask(() -> executor.submit(new LoadTask(() -> {
            if (getAd(placement, false) != null)
            {
                listener.onAdAvailableForPlacement(placement);
            }
            else
            {
                listener.onFailToLoadAdForPlacement(placement, BatchAdsError.NO_AD_AVAILABLE);
            }
        }))));
    }

    private static final class LoadTask implements Task
    {
        private final Runnable work;

        LoadTask(Runnable work)
        {
            this.work = work;
        }

        @Override
        public void run()
        {
            work.run();
        }

        @Override
        public String getTaskIdentifier()
        {
            return "load";
        }
    }

    @Override
    public AdUnit getAd(String placement, boolean shutdownOnAdDisplayed)
    {
        return fetched == null ? null : fetched.getAd(placement, shutdownOnAdDisplayed);
    }

    @Override
    public void onAdOpened(AdUnit adUnit, String placement)
    {
    }

    @Override
    public void onAdClosed(AdUnit adUnit, String placement)
    {
    }

    @Override
    protected JSONArray buildState()
    {
        return new JSONArray();
    }

    @Override
    public void stop()
    {
        super.stop();
        if (fetched != null)
        {
            fetched.stop();
        }
    }
}

// Stand-in for the ad SDK's ad activity: plain replacement, not the real library. It shows the ad
// unit of its intent ("ba_ad", for the placement "ba_placement") through the layout its format
// names; back skips the ad, which closes it. Like any activity of the app, it takes part in
// Batch.onStart and Batch.onStop, so the SDK keeps running while the ad covers the app.
package com.batch.android;

import android.app.Activity;
import android.os.Bundle;

import com.batch.android.ad.AbstractAdLayout;
import com.batch.android.ad.AdUnit;
import com.batch.android.ad.layout.Layout1;
import com.batch.android.ad.layout.Layout1Legacy;
import com.batch.android.ad.layout.Layout2;
import com.batch.android.ad.layout.Layout3Template;
import com.batch.android.ads.AdsModule;
import com.batch.android.util.Logger;

public class AdActivity extends Activity
{
    private AbstractAdLayout layout;

    private AdUnit unit;

    private String placement;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        unit = (AdUnit) getIntent().getSerializableExtra("ba_ad");
        placement = getIntent().getStringExtra("ba_placement");
        try
        {
            switch (unit.getFormat())
            {
                case "layout1":
                    layout = new Layout1();
                    setContentView(R.layout.ba_layout1);
                    break;
                case "layout1legacy":
                    layout = new Layout1Legacy();
                    setContentView(R.layout.ba_layout1);
                    break;
                case "layout2":
                    layout = new Layout2();
                    setContentView(R.layout.ba_layout2);
                    break;
                case "layout3":
                    layout = new Layout3Template();
                    setContentView(R.layout.ba_layout3);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown ad format " + unit.getFormat());
            }
            layout.show(this, unit, placement);
        }
        catch (RuntimeException e)
        {
            Logger.internalError("Error while showing ad " + unit.getId(), e);
            AdsModule.getInstance().onAdFailed(unit, placement);
            layout = null;
            dismissAd();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Batch.onStart(this);
    }

    @Override
    protected void onStop()
    {
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        AdsModule.getInstance().onAdSkipped(unit, placement);
        AdsModule.getInstance().onAdClosed(unit, placement);
        dismissAd();
    }

    public void dismissAd()
    {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy()
    {
        if (layout != null)
        {
            layout.release(this, unit, placement);
        }
        super.onDestroy();
    }
}

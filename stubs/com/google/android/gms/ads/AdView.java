// Stand-in for the ad SDK's banner view: plain replacement, not the real library.
// A plain View of the banner's size that loads nothing from a network; loadAd records the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest loadedRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only keeps the request; Google's AdView fetches an ad over the network and shows it.
     */
    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }

    /** The last request passed to loadAd, or null. */
    public AdRequest getLoadedRequest() {
        return loadedRequest;
    }

    public void destroy() {
        loadedRequest = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The banner is as large as its size in dp; nothing is drawn in it.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : (int) (adSize.getWidth() * density), adSize == null ? 0 : (int) (adSize.getHeight() * density));
    }
}

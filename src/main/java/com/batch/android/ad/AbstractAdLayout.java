package com.batch.android.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.batch.android.AdActivity;
import com.batch.android.R;
import com.batch.android.ads.AdsModule;
import com.batch.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Base for interstitial ad layouts. It fills views from an AdUnit's content JSON and tracks every
 * bitmap and web view it creates, so that release() can free them.
 */
public abstract class AbstractAdLayout {

    /**
     * Maps each ImageView to the bitmap last shown in it. A second bitmap in the same view
     * replaces the entry, so only the latest one is recycled on release.
     */
    private Map bitmapCache;

    private List webViews;

    public AbstractAdLayout() {
        bitmapCache = new HashMap();
        webViews = new ArrayList();
    }

    public abstract void fillLayout(AdActivity activity, AdUnit unit, String placement);

    /**
     * Fills the layout, then reports the ad shown.
     */
    public void show(AdActivity activity, AdUnit unit, String placement) {
        fillLayout(activity, unit, placement);
        AdsModule.getInstance().onAdShown(unit, placement);
    }

    /**
     * Clears both collections once done, so a second call finds nothing to free.
     */
    public void release(AdActivity activity, AdUnit unit, String placement) {

        if (bitmapCache != null) {
            Iterator ite = bitmapCache.keySet().iterator();
            while (ite.hasNext()) {

                ImageView imageView = (ImageView) ite.next();

                // The drawable is detached before the bitmap is recycled, so the view never draws
                // a recycled bitmap.
                imageView.setImageDrawable(null);
                // A failed image load leaves a null bitmap in the cache
                Bitmap bitmap = (Bitmap) bitmapCache.get(imageView);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            bitmapCache.clear();
        }

        if (webViews != null) {
            Iterator ite = webViews.iterator();
            while (ite.hasNext()) {
                WebView webView = (WebView) ite.next();

                // Each tracked web view is expected to have been added to a ViewGroup by now.
                ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
                parentViewGroup.removeView(webView);
            }

            webViews.clear();
        }

    }

    /**
     * Built on the application context and registered, so release() takes it out of the view
     * hierarchy.
     */
    protected WebView createWebView(AdActivity activity) {
        WebView w = new WebView(activity.getApplicationContext());
        webViews.add(w);
        return w;
    }

    /**
     * Same as loadBlurredImage with radius 0, which means no shadow.
     */
    protected void loadImage(ImageView imageView, AdUnit unit, Activity activity, String key) {
        this.loadBlurredImage(imageView, unit, activity, key, 0);
    }

    /**
     * With radius > 0 the loaded bitmap is replaced by its shadowed copy and recycled at once, so
     * only the copy is tracked. A failed load (null) is shown and cached as null.
     */
    protected void loadBlurredImage(ImageView imageView, AdUnit unit, Activity activity, String key, int radius) {

        Bitmap originalBitmap = ImageLoader.loadBitmap(activity.getApplicationContext(), key, unit);

        Bitmap bmp = originalBitmap;
        if (originalBitmap != null && radius > 0) {
            bmp = blurBitmap(originalBitmap, radius);
            originalBitmap.recycle();
        }

        showBitmap(imageView, bmp);
    }

    /**
     * Every displayed bitmap must pass through here, or release() will not recycle it.
     */
    protected void showBitmap(ImageView imageView, Bitmap bmp) {
        imageView.setImageBitmap(bmp);
        bitmapCache.put(imageView, bmp);
    }

    /**
     * Draw the given bitmap over a blurred black shadow made from its alpha channel
     */
    private Bitmap blurBitmap(Bitmap original, int radius) {
        if (original == null) return null;

        // Extract the alpha channel from the original source
        Paint p = new Paint();
        p.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        final Bitmap alpha = original.extractAlpha(p, offsetXY);

        // extractAlpha reports how far the blurred mask reaches past the top-left as negative
        // offsets. Negating them gives the padding on each side. If it reports (-12, -12), a
        // 100x80 image gives a 124x104 result with the original drawn at (12, 12).
        offsetXY[0] *= -1;
        offsetXY[1] *= -1;

        Bitmap result = Bitmap.createBitmap(original.getWidth() + 2 * offsetXY[0],
                original.getHeight() + 2 * offsetXY[1], Bitmap.Config.ARGB_8888);

        // DENSITY_NONE keeps the result from being rescaled for screen density when drawn.
        result.setDensity(Bitmap.DENSITY_NONE);
        Canvas c = new Canvas(result);

        p = new Paint();
        p.setColor(Color.BLACK);

        // An alpha-only bitmap is drawn in the paint's colour, so the mask becomes a black shadow.
        // It is drawn first so the original covers it.
        c.drawBitmap(alpha, 0, 0, p);
        c.drawBitmap(original, offsetXY[0], offsetXY[1], new Paint());

        alpha.recycle();

        return result;
    }

    /**
     * Must return a view for each star number 1 to 5 whenever showRating is called.
     */
    protected abstract ImageView createStarView(AdActivity activity, double starNumber);

    /**
     * Each star is full, half or empty against the rating. For 3.5: stars 1-3 full, 4 half, 5 empty.
     * A whole rating shows no half star; rating <= 0 leaves all empty.
     */
    protected void showRating(AdActivity activity, double rating) {
        // -- Display the rating
        for (double i = 1; i < 6; i++) {

            ImageView starView = createStarView(activity, i);

            if (rating >= i) {
                starView.setImageResource(R.drawable.ba_star_full);
            } else if (rating < i && rating > (i - 1)) {
                starView.setImageResource(R.drawable.ba_star_half);
            } else {
                starView.setImageResource(R.drawable.ba_star_empty);
            }
        }
    }

    /**
     * Closing is reported as onAdClosed before the ad is dismissed.
     */
    protected static View.OnClickListener createCloseListener(final AdActivity activity, final AdUnit adUnit,
                                                              final String placement) {
        return (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsModule.getInstance().onAdClosed(adUnit, placement);
                activity.dismissAd();
            }
        });
    }

    /**
     * Delay in ms from "tapDelay". A missing key, a null value or a read error gives 0, which is
     * logged.
     */
    private static int getCtaDelay(AdUnit adUnit) {
        int delay = 0;

        try {
            JSONObject content = adUnit.getContent();

            if (content.has("tapDelay") && !content.isNull("tapDelay"))
                delay = content.getInt("tapDelay");
        }
        catch (Exception e) {
            Logger.error("Error while getting CTA delay", e);
        }

        return delay;
    }

    /**
     * Set the view's click listener once the ad unit's tap delay has elapsed
     */
    protected static void setDelayedClickListener(final View view, final View.OnClickListener listener,
                                                  AdUnit unit) {
        // A tapDelay of 5000 becomes 2000. Zero or negative sets the listener at once.
        int delay = Math.min(getCtaDelay(unit), 2000); // Don't allow more than 2 seconds

        if (delay > 0) {
            // Until the timer fires the view has no listener, so earlier taps do nothing. The
            // timer runs on its own thread, so the view is updated through the main looper; its
            // one task cancels it, which ends that thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            view.setOnClickListener(listener);
                        }
                    });
                }
            }, delay);
        } else {
            view.setOnClickListener(listener);
        }

    }

    /**
     * Reports onAdClicked and onAdClosed, dismisses the ad, then opens the click URL with
     * ACTION_VIEW.
     */
    protected static View.OnClickListener createCtaListener(final AdActivity activity, final AdUnit adUnit,
                                                            final String placement) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsModule.getInstance().onAdClicked(adUnit, placement);
                AdsModule.getInstance().onAdClosed(adUnit, placement);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(AdsModule.getInstance().buildClickUrl(adUnit, placement));
                activity.dismissAd();
                activity.startActivity(i);
            }
        };
    }

    /**
     * Test if the entire Ad Unit is clickable.
     */
    protected static boolean isGlobalHitboxEnabled(AdUnit unit) {
        // A missing or null "globalHitbox", or a read error, counts as false.
        try {
            JSONObject json = unit.getContent();

            if (json.has("globalHitbox") && !json.isNull("globalHitbox")) {
                return json.getBoolean("globalHitbox");
            }

        } catch (Exception e) {
            Logger.error("Error while getting ad unit entirely clickable param", e);
        }
        return false;
    }

    /**
     * Disable UI interactions for the given web view
     */
    protected static void disableWebView(WebView webView) {
        webView.setFocusable(false);
        webView.setEnabled(false);
        webView.setFocusableInTouchMode(false);
        webView.setClickable(false);
        webView.setLongClickable(false);
    }
}

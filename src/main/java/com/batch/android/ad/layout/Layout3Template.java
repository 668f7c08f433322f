/*
 * Fills the views of one ad layout from an ad unit's JSON content and wires up its buttons.
 * fillLayout reads the content keys in a fixed order: the icon, the title, an optional background
 * creative faded by applyFadeGradient, an optional rating drawn by showRating through
 * createStarView, and a punchline rendered as styled HTML in a WebView that applyTextZoom and
 * fadeIn prepare. The close button, the call-to-action button and the optional whole-layout hitbox
 * all get their listeners through setDelayedClickListener with the same ad unit. A missing
 * required key stops the fill with a RuntimeException, and views set before that point keep their
 * values.
 */
package com.batch.android.ad.layout;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader.TileMode;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.batch.android.AdActivity;
import com.batch.android.R;
import com.batch.android.ad.AbstractAdLayout;
import com.batch.android.ad.AdUnit;
import com.batch.android.ad.ResourceCache;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Layout 3 template
 */
public class Layout3Template extends AbstractAdLayout
{

    /**
     * Punchline length above which the smaller font size is used
     */
    private static final int MAX_SHORT_TEXT_LENGTH = 20;


    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public void fillLayout(final AdActivity activity, final AdUnit adUnit, final String placement)
    {

        Button closeButton = (Button) activity.findViewById(R.id.layout3closeButton);
        // The close listener is set before any content key is read, so it is already in place if a
        // later key turns out to be missing.
        setDelayedClickListener(closeButton, createCloseListener(activity, adUnit, placement), adUnit);

        JSONObject cont = adUnit.getContent();
        try
        {
            // Icon
            ImageView icon = (ImageView) activity.findViewById(R.id.layout3icon);
            loadBlurredImage(icon, adUnit, activity, cont.getString("icon"), 20);

            // App name
            TextView appName = (TextView) activity.findViewById(R.id.layout3apptitletext);
            appName.setText(cont.getString("title"));

            //Background image
            if (cont.has("creative2") && !cont.isNull("creative2"))
            {

                // Only one of the two background views exists in the inflated layout. The portrait
                // id is tried first, and when it is absent the landscape view is used and the fade
                // runs horizontally.
                boolean landscape = false;
                ImageView backgroundImage = (ImageView) activity.findViewById(R.id.layout3creativeportraitbackground);
                if (backgroundImage == null)
                {
                    landscape = true;
                    backgroundImage = (ImageView) activity.findViewById(R.id.layout3creativelandscapebackground);
                }

                // If neither background view exists, the creative is skipped.
                if (backgroundImage != null)
                {
                    Bitmap bitmap = ResourceCache.loadBitmap(activity.getApplicationContext(), cont.getString("creative2"), adUnit);

                    // A null bitmap from ResourceCache leaves the background view as the layout
                    // defines it.
                    if (bitmap != null)
                    {
                        Bitmap bitMapWithGradient = applyFadeGradient(bitmap, landscape);

                        //Apply the bitMap to the background
                        showBitmap(backgroundImage, bitMapWithGradient);
                        // applyFadeGradient has already drawn the faded copy into a separate
                        // bitmap, so the source can be recycled here to free its pixels while the
                        // copy stays with the view.
                        bitmap.recycle();
                    }
                }
            }

            // Rating
            if (cont.has("rating") && !cont.isNull("rating"))
            {
                showRating(activity, cont.getDouble("rating"));
            }

            // Punchline
            String punchLine = null;
            // A present punchline key wins. Only when it is absent is subtitle read, and then
            // subtitle is required.
            if(cont.has("punchline"))
            {
                punchLine = cont.getString("punchline");
            }
            else
            {
                punchLine = cont.getString("subtitle");
            }
            // Locale.US keeps upper-casing independent of the device locale; under a Turkish
            // locale, for example, "i" would become a dotted capital.
            punchLine = punchLine.toUpperCase(Locale.US);
            int textSize = 60;
            // Length is counted after upper-casing. For example, a 20-character punchline keeps
            // 60px and a 21-character one drops to 40px.
            if (punchLine.length() > MAX_SHORT_TEXT_LENGTH)
            {
                textSize = 40;
            }

            FrameLayout webViewContainer = (FrameLayout) activity.findViewById(R.id.layout3webviewcontainer);

            WebView punchlineWebview = createWebView(activity);
            // Returning true consumes each touch delivered to the WebView, so it neither scrolls
            // nor starts text selection.
            punchlineWebview.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //Intercept touches on the webview
                    return true;
                }
            });
            punchlineWebview.getSettings().setJavaScriptEnabled(true);
            punchlineWebview.setFocusable(false);
            punchlineWebview.setEnabled(false);
            applyTextZoom(punchlineWebview);
            fadeIn(punchlineWebview);
            webViewContainer.addView(punchlineWebview);

            // Punchline rendered as HTML with the bundled font
            String html = "";
            // Nested table, row and cell divs stretch over the whole WebView so that
            // vertical-align:middle and text-align:center center the punchline both ways.
            html+= "<!DOCTYPE html>";
            html+="<html style=\"height:100%;";
            html+="width:100%;";
            html+="padding:0;";
            html+="margin:0;";
            html+="\">";
            html+="<head> ";
            html+="<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
            html+="<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> ";
            html+="<meta charset=\"utf-8\">";
            html+="<style>";
            html += "@font-face{font-family:komika;";
            html += "src:url(\"file:///android_res/raw/ba_komika_font.ttf\") format(\"truetype\");}";
            // The text size chosen above is inserted here, and TextUtils.htmlEncode escapes the
            // punchline so characters such as < or & appear as text instead of markup.
            html+="</style>" +
                        "</head>" +
                        "<body style=\"height:100%;" +
                            "width:100%;" +
                            "padding:0;" +
                            "margin:0;" +
                            "\">" +
                            "<div style=\"display:table;" +
                                "table-layout: fixed;" +
                                "height:100%;" +
                                "width:100%;" +
                                "padding:0;" +
                                "margin:0;" +
                                "\">" +
                                "<div style=\"display:table-row;" +
                                    "height:100%;" +
                                    "width:100%;" +
                                    "padding:0;" +
                                    "margin:0;" +
                                    "\">" +
                                    "<div style=\"word-wrap:break-word;" +
                                        "overflow-wrap:break-word;" +
                                        "display:table-cell;" +
                                        "height:100%;" +
                                        "width:100%;" +
                                        "-webkit-font-smoothing:antialiased;" +
                                        "-webkit-backface-visibility:hidden;" +
                                        "backface-visibility:hidden;" +
                                        "text-shadow: 0px 0px 20px black;" +
                                        "vertical-align:middle;" +
                                        "text-align:center;" +
                                        "color:white;" +
                                        "background:transparent;" +
                                        "font-family:komika;" +
                                        "font-size:"+textSize+"px;" +
                                        "margin:0;" +
                                        "padding:0px 10px 0px 10px;" +
                                        "-webkit-touch-callout:none;" +
                                        "-webkit-user-select:none;" +
                                        "\">" +
                                        TextUtils.htmlEncode(punchLine) +
                                    "</div>" +
                                "</div>" +
                            "</div>" +
                        "</div>" +
                    "</body>" +
                    "</html>";

            punchlineWebview.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
            // A transparent WebView background lets the faded creative behind it show through the
            // text.
            punchlineWebview.setBackgroundColor(Color.TRANSPARENT);

            // With the global hitbox on, the whole layout3container becomes a call-to-action
            // target, and the punchline WebView is passed to disableWebView as well.
            if (isGlobalHitboxEnabled(adUnit))
            {
                ViewGroup hitboxView = (ViewGroup) activity.findViewById(R.id.layout3container);
                setDelayedClickListener(hitboxView, createCtaListener(activity, adUnit, placement), adUnit);
                disableWebView(punchlineWebview);
            }

            Button cta = (Button) activity.findViewById(R.id.layout3calltoactionbutton);
            // callToAction is required and is upper-cased the same way as the punchline.
            cta.setText(cont.getString("callToAction").toUpperCase(Locale.US));
            setDelayedClickListener(cta, createCtaListener(activity, adUnit, placement), adUnit);

        }
        catch (JSONException e)
        {
            // Any missing or mistyped required key ends up here.
            throw new RuntimeException("Error while reading content json", e);
        }
    }

    @Override
    public void show(AdActivity activity, AdUnit adUnit, String placement)
    {
        super.show(activity, adUnit, placement);
    }


    /**
     * Walks stars 1 to 5. Star i is full when rating >= i, half when rating lies strictly between
     * i-1 and i, and empty otherwise. With 3.5, stars 1 to 3 are full, star 4 is half and star 5
     * is empty.
     */
    @Override
    protected void showRating(AdActivity activity, double rating) {
        double i = 1.0;
        while (i < 6) {
            ImageView star = createStarView(activity, i);

            if (rating >= i) {
                star.setImageResource(R.drawable.ba_star_glow_full);
            } else if (rating < i && rating > i - 1) {
                star.setImageResource(R.drawable.ba_star_glow_half);
            } else {
                star.setImageResource(R.drawable.ba_star_glow_empty);
            }

            i = i + 1;
        }
    }

    /**
     * The cast truncates number, so 2.0 maps to layout3star2. Any value outside 1 to 5 returns
     * null.
     */
    @Override
    protected ImageView createStarView(AdActivity activity, double number) {
        ImageView star = null;
        switch ((int) number) {
            case 1:
                star = (ImageView) activity.findViewById(R.id.layout3star1);
                break;
            case 2:
                star = (ImageView) activity.findViewById(R.id.layout3star2);
                break;
            case 3:
                star = (ImageView) activity.findViewById(R.id.layout3star3);
                break;
            case 4:
                star = (ImageView) activity.findViewById(R.id.layout3star4);
                break;
            case 5:
                star = (ImageView) activity.findViewById(R.id.layout3star5);
                break;
        }

        return star;
    }


    /**
     * Returns a new ARGB_8888 bitmap the size of src whose alpha fades from fully opaque at the
     * top or left edge to fully transparent two thirds of the way across. src itself is only read.
     */
    protected Bitmap applyFadeGradient(Bitmap src, boolean landScape)
    {
        // Create an empty bitmap of the same size as the source
        Bitmap bitMapWithGradient = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        // Setup a linear gradient for our image alpha mask
        LinearGradient alphaGradient;
        if (landScape)
        {
            // Integer division happens first: a width of 1000 gives 1000/3 = 333, times 2 = 666,
            // so pixels from x = 666 onward are transparent because CLAMP holds the end colour.
            alphaGradient = new LinearGradient(0, 0, (src.getWidth() / 3) * 2, 0, Color.BLACK,
                    Color.TRANSPARENT, TileMode.CLAMP);

        } else
        {
            // Same rule vertically: a height of 900 gives 300 * 2 = 600, so rows from y = 600 down
            // are transparent.
            alphaGradient = new LinearGradient(0, 0, 0, (src.getHeight() / 3) * 2, Color.BLACK,
                    Color.TRANSPARENT, TileMode.CLAMP);
        }


        //Compose the original source image + the gradient alpha mask
        ComposeShader mergedShader = new ComposeShader(new BitmapShader(src, TileMode.CLAMP, TileMode.CLAMP),
                alphaGradient, PorterDuff.Mode.DST_IN);

        //Apply the shader on a paint
        Paint shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        // Under DST_IN the bitmap's colours are kept and only their alpha is multiplied by the
        // gradient's alpha; that is what produces the fade.
        shaderPaint.setShader(mergedShader);

        //Fill the canvas with our styled paint
        Canvas c = new Canvas(bitMapWithGradient);
        // The bitmap shader uses CLAMP and has the same size as the target, so filling the whole
        // canvas copies each source pixel exactly once.
        c.drawPaint(shaderPaint);

        return bitMapWithGradient;
    }

    @SuppressWarnings("deprecation")
    private void applyTextZoom(WebView view) {
        // A zoom of 100 stops the system font-size setting from rescaling the fixed px sizes in
        // the HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.getSettings().setTextZoom(100);
        } else {
            view.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
    }

    @TargetApi(12)
    private void fadeIn(WebView webView) {
        // Below this API level there is no animation and the view keeps full alpha.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Alpha is set to 0.1 before the 200 ms start delay so the view does not show at full
            // opacity first.
            webView.setAlpha(0.1f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(webView, "alpha", 0.1f, 1f);
            fadeIn.setDuration(500);
            fadeIn.setStartDelay(200);
            fadeIn.start();
        }
    }
}

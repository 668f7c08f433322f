/*
 * Fills the second interstitial layout: it sets the container ratio and the message's font size
 * and alignment by screen orientation, then loads the icon and creative image, a title of at most
 * two lines, an optional star rating, an HTML message in a touch-blocking web view and an
 * upper-cased call-to-action button. Close, call-to-action and optional whole-container clicks go
 * through the base class's delayed listeners. The base showRating asks createStarView for each
 * star, which maps numbers 1 to 5 onto fixed views in the layout.
 */
package com.batch.android.ad.layout;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.batch.android.AdActivity;
import com.batch.android.R;
import com.batch.android.ad.AbstractAdLayout;
import com.batch.android.ad.AdUnit;
import com.batch.android.view.AutoResizeTextView;
import com.batch.android.view.FixedRatioRelativeLayout;
import com.batch.android.view.FixedRatioRelativeLayout.FixedType;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial Ad layout #2
 *
 */
public class Layout2 extends AbstractAdLayout {

	public Layout2() {
		super();
	}
	
	@Override
	public void fillLayout(AdActivity activity, AdUnit unit, String placement) {
		
		Button closeButton = (Button) activity.findViewById(R.id.layout2closeButton);
		setDelayedClickListener(closeButton, createCloseListener(activity, unit, placement), unit);
		
		// Configure the container and the text style according to the orientation.
		FixedRatioRelativeLayout layout;
		String textAlign;
		int textSize;
		
		// Portrait takes its text size from a dimension resource and justifies the text with
		// container ratio 0.75 of type HEIGHT; landscape uses a fixed 15 px, left alignment and
		// ratio 0.5 of type WIDTH.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			textSize = activity.getResources().getDimensionPixelSize(R.dimen.ba_layout2webviewtextsize_port);
			textAlign = "justify";
			layout = (FixedRatioRelativeLayout) activity.findViewById(R.id.layout2container);
			layout.setRatio(0.75);
			layout.setRatioType(FixedType.HEIGHT);

		} else {
			textSize = 15;
			textAlign = "left";
			layout = (FixedRatioRelativeLayout) activity.findViewById(R.id.layout2container);
			layout.setRatio(0.5);
			layout.setRatioType(FixedType.WIDTH);
		}
		
		JSONObject adUnitContent = unit.getContent();

        try {
            // Both bitmaps go into the base cache for release to recycle; a missing icon or
            // creative1 key throws and ends in the RuntimeException below.
            loadImage((ImageView) activity.findViewById(R.id.layout2icon), unit, activity, adUnitContent.getString("icon"));
            loadImage((ImageView) activity.findViewById(R.id.layout2creativeimageview), unit, activity, adUnitContent.getString("creative1"));

            AutoResizeTextView appTitle = (AutoResizeTextView) activity.findViewById(R.id.layout2apptitletext);
            appTitle.setMaxLines(2);
            appTitle.setText(adUnitContent.getString("title"));

            // Stars are set only for a present, non-null rating; otherwise the five star views
            // keep the images the layout gives them.
            if (adUnitContent.has("rating") && !adUnitContent.isNull("rating"))
            	showRating(activity, adUnitContent.getDouble("rating"));

            FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.layout2webviewcontainer);
			WebView msgWebView = createWebView(activity);
			
			// Consuming every touch stops the message from scrolling or reacting to taps.
			msgWebView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			
			msgWebView.setFocusable(false);
			msgWebView.setEnabled(false);

            frameLayout.addView(msgWebView);
			// The message goes unescaped into the body, styled with the alignment and size chosen
			// for the orientation and black text.
			msgWebView.loadData("<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> <meta charset=\"utf-8\"></head><body style=\"text-align:" + textAlign + ";color:black;background:transparent;font-size:" + textSize + "px;margin:0;padding:0;-webkit-touch-callout:none;-webkit-user-select:none;\">" + adUnitContent.getString("message") + "</body></html>", "text/html; charset=UTF-8", "utf-8");
			msgWebView.setBackgroundColor(Color.TRANSPARENT);
			msgWebView.setHorizontalScrollBarEnabled(false);

			// If global hitbox is enabled, then make the container clickable
			if (isGlobalHitboxEnabled(unit)) {
				// The ratio-sized container becomes the tap target; disabling the web view, which
				// also clears its clickable flag, lets taps on the message pass through to it.
				setDelayedClickListener(layout, createCtaListener(activity, unit, placement), unit);
				disableWebView(msgWebView);
			}
			
			Button callToActionButton = (Button) activity.findViewById(R.id.layout2calltoactionbutton);
			callToActionButton.setText(adUnitContent.getString("callToAction").toUpperCase(Locale.US));
			setDelayedClickListener(callToActionButton, createCtaListener(activity, unit, placement), unit);
        } catch (JSONException e) {
            throw new RuntimeException("Error while reading content json", e);
        }
	}

	@Override
	protected ImageView createStarView(AdActivity activity, double starNumber) {
		int starId = 0;
		
		// showRating passes 1.0 to 5.0, so the cast yields 1 to 5; any other number returns null.
		switch ((int)starNumber) {
		case 1: starId = R.id.layout2star1; break;
		case 2: starId = R.id.layout2star2; break;
		case 3: starId = R.id.layout2star3; break;
		case 4: starId = R.id.layout2star4; break;
		case 5: starId = R.id.layout2star5; break;
		default: return null;
		}
		
		return (ImageView) activity.findViewById(starId);
	}

}

/*
 * Fills the first interstitial layout from the ad unit's JSON content: app icon, upper-cased
 * subtitle, title, an HTML message in a touch-blocking web view and a call-to-action button, all
 * wired through the base class's delayed click listeners. Up to five screenshots become image
 * views that are added straight into a view pager whose adapter only reports them, and a page
 * listener dims every screenshot except the selected one. Bitmaps and the web view are registered
 * with the base class so release can recycle and detach them; release then also unhooks the page
 * listener.
 */
package com.batch.android.ad.layout;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.batch.android.AdActivity;
import com.batch.android.R;
import com.batch.android.ad.AbstractAdLayout;
import com.batch.android.ad.AdUnit;
import com.batch.android.view.PagerContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial Ad layout #1
 *
 */
public class Layout1 extends AbstractAdLayout {

	public Layout1() {
		super();
	}

	/**
	 * Set in fillLayout and read by release; it stays null if fillLayout never reached the pager
	 * setup.
	 */
	private PagerContainer pagerContainer;
	
	@Override
	public void fillLayout(final AdActivity activity, AdUnit unit, String placement) {
		
		Button closeButton = (Button) activity.findViewById(R.id.layout1closeButton);
		// The base helper reads "tapDelay" from the content and caps it at 2000 ms, so the close
		// button has no listener for up to two seconds.
		setDelayedClickListener(closeButton, createCloseListener(activity, unit, placement), unit);
		
		// Store the created screenshot views
		final List<ImageView> screenshots = new ArrayList<ImageView>();
		
		JSONObject adUnitContent = unit.getContent();

        try {
            // Keys screenshot1 to screenshot5 are probed in order and absent ones skipped, so
            // content with only screenshot2 and screenshot4 yields a list of two views in that
            // order.
            for (int i = 1; i <= 5; i++) {
            	String key = "screenshot" + i;
            	if (adUnitContent.has(key)) {
            		screenshots.add(createScreenshotView(unit, activity, adUnitContent.getString(key)));
            	}
            }

            // getString throws JSONException when a key such as icon is missing, which the catch
            // below turns into a RuntimeException.
            loadImage((ImageView) activity.findViewById(R.id.layout1icon), unit, activity, adUnitContent.getString("icon"));

            ((TextView) activity.findViewById(R.id.layout1appcategorytext)).setText(adUnitContent.getString("subtitle").toUpperCase(Locale.US));
            ((TextView) activity.findViewById(R.id.layout1apptitletext)).setText(adUnitContent.getString("title"));

            String message = adUnitContent.getString("message");
			// For example, a 50-character message gets 18 px and a 51-character one gets 16 px.
			int textSize = (message.length() <= 50) ? 18 : 16; // Smaller text if message is too long
            
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.layout1webviewcontainer);
			// createWebView records the view, so the base release later removes it from this frame
			// layout.
			WebView msgWebView = createWebView(activity);
			
			// Consuming every touch keeps the message from scrolling, selecting text or reacting
			// to taps.
			msgWebView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			
			msgWebView.setFocusable(false);
			msgWebView.setEnabled(false);
			
			frameLayout.addView(msgWebView);
			// The message goes unescaped into the body, so any HTML in it is rendered.
			msgWebView.loadData("<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> <meta charset=\"utf-8\"></head><body style=\"text-align:justify;color:white;background:transparent;font-size:"+ textSize + "px;margin:0;padding:0;-webkit-touch-callout:none;-webkit-user-select:none;\">" + message + "</body></html>", "text/html; charset=UTF-8", "utf-8");
			msgWebView.setBackgroundColor(Color.TRANSPARENT);
			
			// If global hitbox is enabled, then make the container clickable
			if (isGlobalHitboxEnabled(unit)) {
				// With the hitbox on, a tap anywhere on the container runs the call-to-action
				// after the same tap delay.
				setDelayedClickListener(activity.findViewById(R.id.layout1container), createCtaListener(activity, unit, placement), unit);
				// A disabled view skips its touch listener, and with clickable cleared it does not
				// consume the touch, so taps on the message fall through to the container.
				disableWebView(msgWebView);
			}

			Button callToActionButton = (Button) activity.findViewById(R.id.layout1calltoactionbutton);

			callToActionButton.setText(adUnitContent.getString("callToAction").toUpperCase(Locale.US));

			setDelayedClickListener(callToActionButton, createCtaListener(activity, unit, placement), unit);
        } catch (JSONException e) {
            // Since the exception leaves here, the pager setup below never runs and pagerContainer
            // keeps its previous value.
            throw new RuntimeException("Error while reading content json", e);
        }
        
        
        // Configure the pageView
        pagerContainer = (PagerContainer) activity.findViewById(R.id.layout1ScreenshotPager);
		
		// Setting the offscreen limit to the screenshot count keeps every page attached, which
		// matters because destroyItem below does nothing.
		ViewPager pager = pagerContainer.getViewPager();
		// Set the offscreen view counts.
		pager.setOffscreenPageLimit(screenshots.size());
		
		Resources resources = activity.getResources();
        int pageMargin = resources.getDimensionPixelSize(R.dimen.ba_view_pager_margin);
		
		pager.setPageMargin(pageMargin);
		
		// Set the fake adapter
		pager.setAdapter(new PagerAdapter() {
			
			// Each page object is the image view itself, so identity comparison pairs a page with
			// its view.
			@Override public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			
			@Override public int getCount() {
				return screenshots.size();
			}
			
			@Override public void destroyItem(ViewGroup container, int position, Object object) {
				// No-op, this isn't a real adapter
			}
			
			// Hands back the prebuilt view without adding it to the container; the loop further
			// down does the adding.
			@Override public Object instantiateItem(ViewGroup container, int position) {
				return screenshots.get(position);
			}
		});
		
		ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
			
			// Highlight the selected screenshot and dim the others
			@Override public void onPageSelected(int position) {
				// setAlpha(float) needs Honeycomb; older devices use the int form, where 153 is
				// 0.6 of 255.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					for (int i = 0; i < screenshots.size(); i++) {
						ImageView imgView = screenshots.get(i);
						
						if (position == i) {
							imgView.setAlpha(1.0f);
						} else {
							imgView.setAlpha(0.6f);
						}
					}
					
				} else {
					for (int i = 0; i < screenshots.size(); i++) {
						ImageView imgView = screenshots.get(i);
						
						if (position == i) {
							imgView.setAlpha(255);
						} else {
							imgView.setAlpha(153);
						}
					}
				}
			}
			
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override public void onPageScrollStateChanged(int state) {}
		};
		
		pagerContainer.setOnPageChangeListener(onPageChangeListener);
		
		// instantiateItem never attaches views, so this loop is what places each screenshot inside
		// the pager.
		for (ImageView screenshot : screenshots) {
			pager.addView(screenshot);
		}
		
		// The second screenshot is shown first when there are at least three
		int item = 0;
		// Five screenshots open on the second one; with one or two the pager stays on the first
		// and setCurrentItem is not called.
		if (screenshots.size() >= 3) {
			item = 1;
			pager.setCurrentItem(item, false);
		}
		
		// Called directly so the initial highlight is applied even when the pager stays on item 0;
		// with two screenshots the first gets alpha 1.0 and the second 0.6.
		onPageChangeListener.onPageSelected(item);
		
	}
	
	@Override
	public void release(AdActivity activity, AdUnit unit, String placement) {
		// The base call recycles every bitmap in the cache and removes the message web view from
		// its parent.
		super.release(activity, unit, placement);
		
		if (pagerContainer != null) {
			// Clearing the listener drops its reference to the screenshot list.
			pagerContainer.setOnPageChangeListener(null);
		}
	}

	/**
	 * loadImage puts the bitmap in the base cache, so release recycles it along with the others.
	 */
	private ImageView createScreenshotView(AdUnit unit, Activity activity, String key) {
		
		ImageView imageView = new ImageView(activity);
		loadImage(imageView, unit, activity, key);
		
		return imageView;
	}

	@Override
	protected ImageView createStarView(AdActivity activity, double starNumber) {
		// fillLayout never calls showRating, so no star view is needed here.
		return null;
	}

}

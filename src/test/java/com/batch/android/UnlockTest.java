/*
 * Checks, on a running GameActivity, that redeeming an automatic offer stores a flag under the
 * "version" preference, shows the offer's reward message in an alert and keeps the banner from
 * showing again. banner() walks the window's view tree to find the AdView, so its visibility can
 * be read before and after the offer.
 */
package com.batch.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.batch.android.ads.SdkTest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends SdkTest
{
    /**
     * Depth-first search that returns the first AdView met in pre-order, or null when the tree
     * holds none.
     */
    private static AdView banner(View view)
    {
        if (view instanceof AdView)
        {
            return (AdView) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                AdView found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRedeemedOfferStoresTheUnlockStopsTheBannerAndShowsTheReward()
    {
        GameState.reset();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Lets the main looper run three seconds of posted work, so the activity is past its
        // start-up before the checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SharedPreferences preferences = game.getPreferences(0);
        assertFalse("no offer is redeemed by itself", preferences.getBoolean("version", false));
        AdView banner = banner(game.getWindow().getDecorView());
        game.showAd();
        // showAd's effect is applied through the main looper, so the looper is idled before the
        // visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        game.onRedeemAutomaticOffer(new Offer(Collections.singletonMap("reward_message", "No more ads!")));
        assertTrue(preferences.getBoolean("version", false));
        assertEquals("No more ads!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // With the unlock stored, a new showAd after hiding leaves the banner not visible and the
        // reported ad height at zero.
        game.hideAd();
        game.showAd();
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, game.getAdHeight());
    }
}

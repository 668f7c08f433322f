/*
 * Checks that GameActivity's lifecycle reaches the Batch modules: setup starts them, stop clears
 * the ads impression handler, a new start brings an AutoLoadPlacement back, and destroy releases
 * the ads database.
 */
package com.batch.android.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.batch.android.ads.autoload.AutoLoadPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest extends SdkTest
{
    @Test
    public void theGameActivityStartAndStopReachEveryModule()
    {
        GameState.reset();
        // The sender id is set before setup, so the start that the activity triggers can register
        // for push.
        PushModule.getInstance().setSenderId("sender-1");
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        drain();
        AdsModule ads = AdsModule.getInstance();
        assertTrue(ads.impressionHandler instanceof AutoLoadPlacement);
        assertNotNull(PushModule.getInstance().getRegistrationId());

        // pause comes before stop, in the order Android uses.
        game.pause().stop();
        assertNull(ads.impressionHandler);
        game.start();
        assertTrue(ads.impressionHandler instanceof AutoLoadPlacement);

        game.pause().stop().destroy();
        assertNull(ads.database);
    }
}

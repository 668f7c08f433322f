/*
 * Tests PushModule's token, its stored settings, its intent check and its notification clearing
 * across Batch starts and restarts. restart() destroys Batch and starts it again on the same host,
 * then drains, playing the part of a new launch. WebserviceLauncher.pushTokens records every token
 * sent, so its size shows how often a token went out.
 */
package com.batch.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.batch.android.Batch;
import com.batch.android.PushNotificationType;
import com.batch.android.WebserviceLauncher;
import com.batch.android.util.ParameterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class PushModuleTest extends SdkTest
{
    /**
     * Fetched for each test instance; SdkTest clears its sender id and notification types after
     * each test because the singleton outlives the test.
     */
    private final PushModule push = PushModule.getInstance();

    private void restart()
    {
        Batch.onDestroy(host);
        Batch.onStart(host);
        drain();
    }

    @Test
    public void theTokenIsAskedForKeptAndSentOncePerChange()
    {
        push.setSenderId("sender-1");
        assertNull(push.getRegistrationId());
        Batch.onStart(host);
        drain();
        String token = push.getRegistrationId();
        assertNotNull(token);
        assertEquals(Arrays.asList(token), WebserviceLauncher.pushTokens);

        restart();
        // Setting the same sender again and restarting neither asks for a new token nor sends one
        // more.
        push.setSenderId("sender-1");
        restart();
        assertEquals(token, push.getRegistrationId());
        assertEquals(1, WebserviceLauncher.pushTokens.size());

        // A new sender id brings a new token, which is sent and appended after the first.
        push.setSenderId("sender-2");
        restart();
        assertNotEquals(token, push.getRegistrationId());
        assertEquals(Arrays.asList(token, push.getRegistrationId()), WebserviceLauncher.pushTokens);
    }

    @Test
    public void aTokenOfAnotherAppVersionIsNotKept()
    {
        push.setSenderId("sender-1");
        Batch.onStart(host);
        drain();
        assertNotNull(push.getRegistrationId());
        // Overwrites the stored app version that the token was kept with; the token is then
        // reported as absent.
        ParameterManager.getInstance(host).set("push.appversion", "-1", true);
        assertNull(push.getRegistrationId());
    }

    @Test
    public void notificationTypesSetBeforeTheStartAreStoredOnStartAndNewerOnesOutlastIt()
    {
        push.setNotificationTypes(EnumSet.of(PushNotificationType.SOUND, PushNotificationType.ALERT));
        // Types set before the start are held only in the module; onStart writes them under
        // push.notiftype.
        assertNull(ParameterManager.getInstance(host).get("push.notiftype"));
        Batch.onStart(host);
        assertEquals("9", ParameterManager.getInstance(host).get("push.notiftype"));
        // Set while Batch is started, the new types replace the stored value at the next restart.
        push.setNotificationTypes(EnumSet.of(PushNotificationType.VIBRATE));
        restart();
        assertEquals("2", ParameterManager.getInstance(host).get("push.notiftype"));
    }

    @Test
    public void pushIntentsAreToldApartAndNotificationsDismissedOnceStarted()
    {
        assertTrue(push.isPushIntent(new Intent().putExtra("com.batch", "{}")));
        assertFalse(push.isPushIntent(new Intent().putExtra("other", "{}")));

        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted; dismissNotifications removes it only after Batch has
        // started.
        manager.notify(1, new Notification.Builder(host, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        push.dismissNotifications();
        assertEquals(1, shadowOf(manager).size());
        Batch.onStart(host);
        push.dismissNotifications();
        assertEquals(0, shadowOf(manager).size());
    }
}

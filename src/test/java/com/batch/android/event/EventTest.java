/*
 * Checks what an Event records when built: its data as JSON, the given timestamp, the default time
 * zone, the current Batch session id and the server time stored under ws.server.timestamp. Also
 * checks how a blank name, empty data and a null context are handled.
 */
package com.batch.android.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.batch.android.Batch;
import com.batch.android.ads.SdkTest;
import com.batch.android.util.ParameterManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventTest extends SdkTest
{
    @Test
    public void anEventCarriesItsDataTimeTimeZoneAndSession() throws Exception
    {
        Batch.onStart(host);
        drain();
        // The server time is stored after the start and before the Event is built, and the event
        // carries exactly that value.
        ParameterManager.getInstance(host).set("ws.server.timestamp", "1700000000000", true);
        Event event = new Event(host, 1234L, "level_up", Collections.singletonMap("level", "3"));

        assertEquals("3", new JSONObject(event.getData()).getString("level"));
        assertEquals(new Date(1234L), event.getTimestamp());
        assertEquals(TimeZone.getDefault(), event.getTimeZone());
        assertNotNull(Batch.getSessionID());
        assertEquals(Batch.getSessionID(), event.getSessionId());
        assertEquals(1700000000000L, event.getServerTime());
        assertFalse(event.isOld());
    }

    @Test
    public void aBlankNameIsRefusedAndEmptyDataIsNone()
    {
        assertThrows(IllegalArgumentException.class, () -> new Event(host, 0, " ", null));
        // An empty map gives null data, not an empty JSON object.
        assertNull(new Event(host, 0, "x", Collections.<String, String>emptyMap()).getData());
        // A null context is accepted and gives a server time of 0.
        assertEquals(0, new Event(null, 0, "x", null).getServerTime());
    }
}

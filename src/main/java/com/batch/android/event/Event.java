package com.batch.android.event;

import android.content.Context;

import com.batch.android.Batch;
import com.batch.android.core.DateProvider;
import com.batch.android.util.ParameterManager;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Immutable record of one tracked event. Every field is set once in a constructor and never
 * changes afterwards.
 */
public final class Event
{

    private final String uuid;
    private final String name;
    private final Date   timestamp;
    private final Date referenceDate;
    private final TimeZone timeZone;
    private final String   data;
    private final State state;
    private final long serverTime;
    private final String sessionId;

    /**
     * Creates a new event object
     */
    public Event( String uuid, String name, Date timestamp,
            TimeZone timeZone, String data, State state,
            Long serverTime, Date referenceDate, String sessionId )
    {
        this.uuid = uuid;
        this.name = name;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
        this.data = data;
        this.state = state;
        // serverTime is a primitive long, so passing a null Long here throws NullPointerException
        // on unboxing.
        this.serverTime = serverTime;
        this.referenceDate = referenceDate;
        this.sessionId = sessionId;
    }

    /**
     * Creates a new event object
     */
    public Event( Context context, long timestamp, String name,
            Map<String, String> data )
    {
        // A name made only of whitespace is rejected too. An accepted name is stored with its
        // original spacing.
        if ( name == null || name.trim().isEmpty() )
        {
            throw new IllegalArgumentException( "The event name cannot be empty or null" );
        }

        // Name
        this.name = name;

        // UUID
        uuid = UUID.randomUUID().toString();

        // Timestamp
        this.timestamp = new Date( timestamp );

        // Reference date
        if ( DateProvider.getInstance().isDateAvailable() )
        {
            // Stays null while DateProvider has no date, so callers of getReferenceDate must
            // handle null.
            this.referenceDate = DateProvider.getInstance().getDate();
        }
        else
        {
            this.referenceDate = null;
        }

        // Timezone
        timeZone = TimeZone.getDefault();

        // Server time
        if ( context != null )
        {
            String serverTimeStr = ParameterManager.getInstance( context ).get( "ws.server.timestamp" );
            if ( serverTimeStr != null )
            {
                // Long.parseLong throws NumberFormatException if the stored value is not a plain
                // decimal number, and that escapes the constructor.
                serverTime = Long.parseLong( serverTimeStr );
            }
            else
            {
                // 0 stands for no known server time, the same as when no context is given.
                serverTime = 0;
            }
        }
        else
        {
            serverTime = 0;
        }

        // New events are not old
        state = State.NEW;

        // Map to JSON
        if ( data != null && !data.isEmpty() )
        {
            // A null map and an empty map both store null, never the string "{}".
            this.data = new JSONObject( data ).toString();
        }
        else
        {
            this.data = null;
        }

        // Session
        sessionId = Batch.getSessionID();
    }

    /**
     * Get the event's UUID
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * Get the event name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Get the timestamp of the event
     */
    public Date getTimestamp()
    {
        return timestamp;
    }

    /**
     * Get the reference date of the event
     */
    public Date getReferenceDate()
    {
        return referenceDate;
    }

    /**
     * Get the timezone of the event
     */
    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    /**
     * Get the JSON string containing event data
     */
    public String getData()
    {
        return data;
    }

    /**
     * Get the current state of the event
     */
    public State getState()
    {
        return state;
    }

    /**
     * Get the server time
     */
    public long getServerTime()
    {
        return serverTime;
    }

    /**
     * Check if the event is old
     */
    public boolean isOld()
    {
        return state == State.OLD;
    }

    /**
     * Get the ID of the session in which the event is associated
     */
    public String getSessionId()
    {
        return sessionId;
    }



}

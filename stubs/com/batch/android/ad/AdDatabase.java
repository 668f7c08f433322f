// Stand-in for the ad SDK's ad database: plain replacement, not the real library. SQLite tables of
// the impressions waiting to be sent (with a failed mark), of the tracked events waiting to be
// sent, and of the units shown, which the impression events add to and which outlives their sending.
package com.batch.android.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.batch.android.condition.ModuleType;
import com.batch.android.event.Event;
import com.batch.android.event.State;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class AdDatabase implements AdDataSource
{
    private static final String IMPRESSION_EVENT = "impression-";

    private final SQLiteOpenHelper helper;

    private SQLiteDatabase db;

    public AdDatabase(Context context)
    {
        helper = new SQLiteOpenHelper(context, "ba_ads.db", null, 1)
        {
            @Override
            public void onCreate(SQLiteDatabase d)
            {
                d.execSQL("CREATE TABLE impressions (_id INTEGER PRIMARY KEY AUTOINCREMENT, viewable_id TEXT NOT NULL, placement TEXT, module_id TEXT, campaign_id INTEGER, date INTEGER, failed INTEGER NOT NULL DEFAULT 0)");
                d.execSQL("CREATE TABLE events (uuid TEXT PRIMARY KEY, name TEXT NOT NULL, date INTEGER, timezone TEXT, data TEXT, state TEXT, server_time INTEGER, reference_date INTEGER, session_id TEXT)");
                d.execSQL("CREATE TABLE shown (viewable_id TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion)
            {
            }
        };
    }

    public void open()
    {
        db = helper.getWritableDatabase();
    }

    public void close()
    {
        helper.close();
        db = null;
    }

    // Impressions

    public void addImpression(AdUnit unit)
    {
        ContentValues v = new ContentValues();
        v.put("viewable_id", unit.getViewableId());
        v.put("placement", unit.getPlacement());
        v.put("module_id", unit.getModuleId());
        v.put("campaign_id", unit.getCampaignId());
        v.put("date", System.currentTimeMillis());
        db.insert("impressions", null, v);
    }

    /**
     * Impressions stored for the placement.
     */
    public int getAdCount(String placement)
    {
        return (int) DatabaseUtils.queryNumEntries(db, "impressions", "placement = ?", new String[] { placement });
    }

    public AdImpression getMostRecentEntry(String viewableId)
    {
        List<AdImpression> l = readImpressions("viewable_id = ?", new String[] { viewableId }, "_id DESC", "1");
        return l.isEmpty() ? null : l.get(0);
    }

    public void deleteMostRecent(AdUnit unit)
    {
        db.execSQL("DELETE FROM impressions WHERE _id = (SELECT MAX(_id) FROM impressions WHERE viewable_id = ?)", new Object[] { unit.getViewableId() });
    }

    public void markImpressionFailed(AdImpression impression)
    {
        ContentValues v = new ContentValues();
        v.put("failed", 1);
        db.update("impressions", v, "_id = ?", new String[] { String.valueOf(impression.getId()) });
    }

    /**
     * Impressions not sent yet and not marked failed, oldest first.
     */
    public List<AdImpression> getPendingImpressions()
    {
        return readImpressions("failed = 0", null, "_id", null);
    }

    private List<AdImpression> readImpressions(String selection, String[] args, String order, String limit)
    {
        List<AdImpression> list = new ArrayList<>();
        try (Cursor c = db.query("impressions", new String[] { "_id", "viewable_id", "placement", "module_id", "campaign_id" }, selection, args, null, null, order, limit))
        {
            while (c.moveToNext())
            {
                AdUnit unit = new AdUnit(c.getString(1), c.getString(3), c.getLong(4), null, null, null, null);
                list.add(new AdImpression(c.getLong(0), unit.forPlacement(c.getString(2))));
            }
        }
        return list;
    }

    // Events

    public void addEvent(Event event)
    {
        ContentValues v = new ContentValues();
        v.put("uuid", event.getUuid());
        v.put("name", event.getName());
        v.put("date", event.getTimestamp().getTime());
        v.put("timezone", event.getTimeZone().getID());
        v.put("data", event.getData());
        v.put("state", event.getState().name());
        v.put("server_time", event.getServerTime());
        v.put("reference_date", event.getReferenceDate() == null ? null : event.getReferenceDate().getTime());
        v.put("session_id", event.getSessionId());
        db.insert("events", null, v);
        if (event.getName().startsWith(IMPRESSION_EVENT))
        {
            ContentValues shown = new ContentValues();
            shown.put("viewable_id", event.getName().substring(IMPRESSION_EVENT.length()));
            db.insert("shown", null, shown);
        }
    }

    /**
     * At most limit events, oldest first.
     */
    public List<Event> getEvents(int limit)
    {
        List<Event> list = new ArrayList<>();
        try (Cursor c = db.query("events", new String[] { "uuid", "name", "date", "timezone", "data", "state", "server_time", "reference_date", "session_id" }, null, null, null, null, "date", String.valueOf(limit)))
        {
            while (c.moveToNext())
            {
                list.add(new Event(c.getString(0), c.getString(1), new Date(c.getLong(2)), TimeZone.getTimeZone(c.getString(3)), c.getString(4), State.valueOf(c.getString(5)), c.getLong(6), c.isNull(7) ? null : new Date(c.getLong(7)), c.getString(8)));
            }
        }
        return list;
    }

    public void deleteEvents(String[] uuids)
    {
        for (String uuid : uuids)
        {
            db.delete("events", "uuid = ?", new String[] { uuid });
        }
    }

    /**
     * New events that failed to send are kept as old ones.
     */
    public void updateNewEvents(String[] uuids)
    {
        setOld(uuids);
    }

    /**
     * Old events that failed to send again stay old.
     */
    public void updateOldEvents(String[] uuids)
    {
        setOld(uuids);
    }

    private void setOld(String[] uuids)
    {
        ContentValues v = new ContentValues();
        v.put("state", State.OLD.name());
        for (String uuid : uuids)
        {
            db.update("events", v, "uuid = ?", new String[] { uuid });
        }
    }

    /**
     * Counts the units shown, in total and by viewable id.
     */
    @Override
    public JSONObject getModuleData(ModuleType type)
    {
        JSONObject data = new JSONObject();
        JSONObject viewables = new JSONObject();
        int total = 0;
        try (Cursor c = db.rawQuery("SELECT viewable_id, COUNT(*) FROM shown GROUP BY viewable_id", null))
        {
            while (c.moveToNext())
            {
                viewables.put(c.getString(0), c.getInt(1));
                total += c.getInt(1);
            }
            data.put("impressions", total);
            data.put("viewables", viewables);
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
        return data;
    }
}

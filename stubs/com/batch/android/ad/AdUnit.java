// Stand-in for the ad SDK's ad unit: plain replacement, not the real library. An ad as the
// placement server sends it: its viewable id, its format (the layout that shows it: "layout1",
// "layout1legacy", "layout2" or "layout3"), its click URL, its content JSON (the texts, the image
// keys in its resource, and an optional "capping" of impressions) and its resource.
package com.batch.android.ad;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public final class AdUnit implements Serializable
{
    private final String id;
    private final String moduleId;
    private final long campaignId;
    private final String format;
    private final String clickUrl;
    private final String content;
    private final AdResource resource;
    private final String placement;
    private boolean loaded;

    public AdUnit(String id, String moduleId, long campaignId, String format, String clickUrl, JSONObject content, AdResource resource)
    {
        this(id, moduleId, campaignId, format, clickUrl, content == null ? "{}" : content.toString(), resource, null);
    }

    private AdUnit(String id, String moduleId, long campaignId, String format, String clickUrl, String content, AdResource resource, String placement)
    {
        this.id = id;
        this.moduleId = moduleId;
        this.campaignId = campaignId;
        this.format = format;
        this.clickUrl = clickUrl;
        this.content = content;
        this.resource = resource;
        this.placement = placement;
    }

    /**
     * A copy of this unit, served for the given placement, not loaded yet.
     */
    public AdUnit forPlacement(String placement)
    {
        return new AdUnit(id, moduleId, campaignId, format, clickUrl, content, resource, placement);
    }

    public String getId()
    {
        return id;
    }

    public String getViewableId()
    {
        return id;
    }

    public String getModuleId()
    {
        return moduleId;
    }

    public long getCampaignId()
    {
        return campaignId;
    }

    public String getFormat()
    {
        return format;
    }

    public String getClickUrl()
    {
        return clickUrl;
    }

    public JSONObject getContent()
    {
        try
        {
            return new JSONObject(content);
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public AdResource getResource()
    {
        return resource;
    }

    public String getPlacement()
    {
        return placement;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }
}

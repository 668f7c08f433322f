// Stand-in for the ad SDK's ad data source: plain replacement, not the real library.
package com.batch.android.ad;

import com.batch.android.condition.ModuleType;

import org.json.JSONObject;

public interface AdDataSource
{
    /**
     * What the module has shown: {"impressions": total, "viewables": {viewableId: count}}.
     */
    JSONObject getModuleData(ModuleType type);
}

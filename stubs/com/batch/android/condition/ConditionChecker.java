// Stand-in for the ad SDK's condition checker: plain replacement, not the real library. Conditions
// cap impressions: the module's by its ModuleCondition, an ad's by the "capping" of its content,
// counted from the data source's module data.
package com.batch.android.condition;

import android.content.Context;

import com.batch.android.ad.AdDataSource;
import com.batch.android.ad.AdUnit;

import org.json.JSONObject;

public final class ConditionChecker
{
    private static final ConditionChecker instance = new ConditionChecker();

    public static ConditionChecker getInstance()
    {
        return instance;
    }

    public boolean matchesModule(Context context, AdDataSource dataSource, ModuleType type, ModuleCondition condition)
    {
        return condition.maxImpressions <= 0 || dataSource.getModuleData(type).optInt("impressions") < condition.maxImpressions;
    }

    public boolean matchesAd(Context context, AdDataSource dataSource, AdUnit unit, String placement)
    {
        int capping = unit.getContent().optInt("capping");
        if (capping <= 0)
        {
            return true;
        }
        JSONObject viewables = dataSource.getModuleData(ModuleType.ADS).optJSONObject("viewables");
        return viewables == null || viewables.optInt(unit.getId()) < capping;
    }
}

// Stand-in for the ad SDK's placement webservice answer: plain replacement, not the real library.
package com.batch.android.webservice.placement;

import com.batch.android.ad.AdResource;
import com.batch.android.ad.AdUnit;
import com.batch.android.condition.ModuleCondition;
import com.batch.android.condition.ModuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlacementResponse
{
    public final Map<String, List<AdUnit>> adsByPlacement = new HashMap<>();

    public final Map<ModuleType, ModuleCondition> moduleConditions = new HashMap<>();

    public final List<AdUnit> ads = new ArrayList<>();

    /** Resources of the ads answered */
    public final Set<AdResource> resources = new HashSet<>();

    /** Resources the cache keeps: those of the ads answered */
    public final Set<AdResource> cachedResources = resources;
}

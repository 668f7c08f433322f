// Stand-in for the ad SDK's module condition: plain replacement, not the real library. The server
// sends it with the placements: the module shows ads while it has shown fewer than maxImpressions.
package com.batch.android.condition;

public final class ModuleCondition
{
    public final int maxImpressions;

    public ModuleCondition(int maxImpressions)
    {
        this.maxImpressions = maxImpressions;
    }
}

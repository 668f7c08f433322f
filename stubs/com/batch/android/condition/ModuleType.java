// Stand-in for the ad SDK's module types: plain replacement, not the real library.
package com.batch.android.condition;

public enum ModuleType
{
    ADS
}

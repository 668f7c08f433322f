// Stand-in for the ad SDK's task: plain replacement, not the real library.
package com.batch.android.util;

public interface Task extends Runnable
{
    String getTaskIdentifier();
}

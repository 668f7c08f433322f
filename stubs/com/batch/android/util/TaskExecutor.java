// Stand-in for the ad SDK's task executor: plain replacement, not the real library. Tasks run one
// after the other on a background thread.
package com.batch.android.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor
{
    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "batch-tasks");
        t.setDaemon(true);
        return t;
    });

    public static TaskExecutor getInstance(Context context)
    {
        return instance;
    }

    public void submit(final Task task)
    {
        executor.execute(() -> {
            try
            {
                task.run();
            }
            catch (Throwable t)
            {
                Logger.internalError("Task " + task.getTaskIdentifier() + " failed", t);
            }
        });
    }
}

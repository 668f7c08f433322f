/*
 * Base class for the Batch and game tests: it gives each test a fresh plain host Activity and a
 * drain() that flushes the SDK's background executor and the main looper together, so assertions
 * see the results of asynchronous work.
 */
package com.batch.android.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.batch.android.Batch;
import com.batch.android.Config;
import com.batch.android.WebserviceLauncher;
import com.batch.android.util.Task;
import com.batch.android.util.TaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts each test with the SDK off and its local servers empty: the SDK's singletons outlive a
 * test, so each one also ends with the SDK destroyed and reset.
 */
public abstract class SdkTest
{
    protected Activity host;

    @Before
    public void setUpSdk()
    {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // onDestroy runs before the config is set, so state that an earlier test left in the
        // singletons is torn down first.
        Batch.onDestroy(host);
        Batch.setConfig(new Config("test-key"));
    }

    @After
    public void tearDownSdk()
    {
        // Destroys the SDK and drains its last tasks before clearing the servers and module
        // fields, so nothing the test queued writes into the next test.
        Batch.onDestroy(host);
        drain();
        WebserviceLauncher.clear();
        AdsModule.getInstance().placements.clear();
        AdsModule.getInstance().setAutoLoad(true);
        PushModule.getInstance().senderId = null;
        PushModule.getInstance().notificationTypes = null;
    }

    /**
     * Runs the SDK's background tasks and main-thread posts until both are done, chained ones
     * included.
     */
    public static void drain()
    {
        // Each round waits up to ten seconds for a marker task on the executor, then idles the
        // main looper. Five rounds cover work that bounces between the two up to five times; a
        // deeper chain may be left pending.
        for (int i = 0; i < 5; i++)
        {
            final CountDownLatch done = new CountDownLatch(1);
            TaskExecutor.getInstance(null).submit(new Task()
            {
                @Override
                public void run()
                {
                    done.countDown();
                }

                @Override
                public String getTaskIdentifier()
                {
                    return "drain";
                }
            });
            try
            {
                // A timeout fails the test rather than letting it go on while work is still
                // running.
                assertTrue(done.await(10, TimeUnit.SECONDS));
            }
            catch (InterruptedException e)
            {
                // Rethrown unchecked because drain declares no checked exceptions.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

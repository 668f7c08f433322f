// Stand-in for the ad SDK's impression sender: plain replacement, not the real library. Its server
// is not rebuilt: the pending impressions and stored events count as sent when the device has a
// network, and fail otherwise.
package com.batch.android.ad;

import com.batch.android.WebserviceLauncher;
import com.batch.android.event.EventSender;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.util.Task;
import com.batch.android.util.TaskExecutor;

import java.util.List;

public final class AdImpressionSender implements EventSender
{
    private final RuntimeManager runtime;

    private final EventSender.Listener listener;

    public AdImpressionSender(RuntimeManager runtime, EventSender.Listener listener)
    {
        this.runtime = runtime;
        this.listener = listener;
    }

    @Override
    public void start()
    {
        flush();
    }

    @Override
    public void flush()
    {
        TaskExecutor.getInstance(runtime.getContext()).submit(new Task()
        {
            @Override
            public void run()
            {
                boolean network = WebserviceLauncher.isNetworkAvailable(runtime.getContext());
                List pending = listener.pendingImpressions();
                if (!pending.isEmpty())
                {
                    if (network)
                    {
                        listener.onImpressionsSent(pending);
                    }
                    else
                    {
                        listener.onImpressionsFailed(pending);
                    }
                }
                List events = listener.pendingEvents();
                if (!events.isEmpty())
                {
                    if (network)
                    {
                        listener.onEventsSent(events);
                    }
                    else
                    {
                        listener.onEventsFailed(events);
                    }
                }
            }

            @Override
            public String getTaskIdentifier()
            {
                return "impressions";
            }
        });
    }
}

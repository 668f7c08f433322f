// Stand-in for the ad SDK's event sender: plain replacement, not the real library.
package com.batch.android.event;

import java.util.List;

public interface EventSender
{
    /** Starts sending, with what is still waiting from before */
    void start();

    /** Sends what is waiting now */
    void flush();

    interface Listener
    {
        void onImpressionsSent(List impressions);

        void onImpressionsFailed(List impressions);

        List pendingImpressions();

        void onEventsSent(List events);

        void onEventsFailed(List events);

        /** The next batch of stored events to send */
        List pendingEvents();
    }
}

// Stand-in for the ad SDK's resource download listener: plain replacement, not the real library.
package com.batch.android.webservice.placement;

import com.batch.android.FailReason;
import com.batch.android.ad.AdResource;

public interface ResourceDownloadListener
{
    void onResourceDownloaded(AdResource resource);

    void onResourceDownloadFailed(AdResource resource, FailReason reason);
}

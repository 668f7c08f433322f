// Stand-in for the ad SDK's image loader: plain replacement, not the real library.
package com.batch.android.ad;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageLoader
{
    private ImageLoader()
    {
    }

    public static Bitmap loadBitmap(Context context, String key, AdUnit unit)
    {
        return ResourceCache.loadBitmap(context, key, unit);
    }
}

// Stand-in for the ad SDK's resource cache: plain replacement, not the real library. Each
// downloaded resource is a folder of files under the app's cache.
package com.batch.android.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ResourceCache
{
    private ResourceCache()
    {
    }

    private static File root(Context context)
    {
        return new File(context.getCacheDir(), "ba_resources");
    }

    private static File folder(Context context, AdResource resource)
    {
        return new File(root(context), Uri.encode(resource.getUrl()));
    }

    public static boolean isDownloaded(Context context, AdResource resource)
    {
        return folder(context, resource).isDirectory();
    }

    /**
     * Writes the resource's files; it counts as downloaded only once all are written.
     */
    public static synchronized void store(Context context, AdResource resource, Map<String, byte[]> files) throws IOException
    {
        if (isDownloaded(context, resource))
        {
            return;
        }
        File part = new File(root(context), Uri.encode(resource.getUrl()) + ".part");
        part.mkdirs();
        for (Map.Entry<String, byte[]> file : files.entrySet())
        {
            try (FileOutputStream out = new FileOutputStream(new File(part, file.getKey())))
            {
                out.write(file.getValue());
            }
        }
        if (!part.renameTo(folder(context, resource)))
        {
            throw new IOException("Could not store " + resource.getUrl());
        }
    }

    /**
     * Deletes every cached resource but the given ones.
     */
    public static void clean(Context context, Collection<AdResource> keep)
    {
        Set<String> kept = new HashSet<>();
        for (AdResource resource : keep)
        {
            kept.add(folder(context, resource).getName());
        }
        File[] folders = root(context).listFiles();
        if (folders == null)
        {
            return;
        }
        for (File f : folders)
        {
            if (!kept.contains(f.getName()))
            {
                File[] files = f.listFiles();
                if (files != null)
                {
                    for (File file : files)
                    {
                        file.delete();
                    }
                }
                f.delete();
            }
        }
    }

    public static Bitmap loadBitmap(Context context, String key, AdUnit unit)
    {
        File file = new File(folder(context, unit.getResource()), key);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}

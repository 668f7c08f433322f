// Stand-in for the ad SDK's permission check: plain replacement, not the real library. A
// permission counts when the app's manifest asks for it.
package com.batch.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PermissionHelper
{
    private PermissionHelper()
    {
    }

    public static boolean hasPermission(String permission, Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null)
            {
                for (String requested : info.requestedPermissions)
                {
                    if (permission.equals(requested))
                    {
                        return true;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.internalError("Error while reading the app's permissions", e);
        }
        return false;
    }
}

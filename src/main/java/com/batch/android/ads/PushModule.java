/*
 * Manages push registration with Google Cloud Messaging, holding the sender id, notification
 * types, flags and large icon. onStart persists any pending notification types and checks the
 * manifest and permission prerequisites. It reuses the stored token when that token was saved
 * under the current app versionCode and no refresh is forced. Otherwise it submits a task that
 * fetches a new token, stores it with the version, and calls the push webservice only when the
 * token changed. Stored parameters are read and written through RuntimeManager state actions that
 * skip the work while the runtime is OFF.
 */
package com.batch.android.ads;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.batch.android.BatchPushReceiver;
import com.batch.android.BatchPushService;
import com.batch.android.PushNotificationType;
import com.batch.android.WebserviceLauncher;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.runtime.StateAction;
import com.batch.android.util.GooglePlayServicesHelper;
import com.batch.android.util.Logger;
import com.batch.android.util.ParameterManager;
import com.batch.android.util.PermissionHelper;
import com.batch.android.util.Task;
import com.batch.android.util.TaskExecutor;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PushModule extends BatchModule
{
    // Static
    
    private static PushModule instance = new PushModule();
    
    // Package members
    
    EnumSet notificationTypes;
    
    // Private members
    
    private boolean forceRefresh = false;
    
    private int pushFlags = 0;
    
    private Bitmap largeIcon;
    
    // GCM
    
    String senderId;
    
    // Public getter / setter
    
    /**
     * Get the flagset of the push module.
     */
    public int getPushFlags()
    {
        return pushFlags;
    }

    /**
     * Set the flagset of the push module.
     */
    public void setPushFlags(int pushFlags)
    {
        this.pushFlags = pushFlags;
    }
    
    /**
     * Get the large icon
     */
    public Bitmap getLargeIcon()
    {
        return largeIcon;
    }
    
    /**
     * Set the large icon of notifications
     */
    public void setLargeIcon(Bitmap largeIcon)
    {
        this.largeIcon = largeIcon;
    }
    
    /**
     * Set the sender id used to register to GCM, and force a new token request on the next start.
     * 
     * @param senderId
     *          GCM sender id
     */
    public void setSenderId(final String senderId)
    {
        this.senderId = senderId;
        // onStart clears this flag at its end whether or not a token was requested, so the refresh
        // applies only to the next start.
        forceRefresh = true;
    }
    
    /**
     * Remove all notifications posted by the application
     */
    public void dismissNotifications()
    {
        // While the runtime is OFF this only warns. Otherwise NotificationManager.cancelAll
        // removes every notification the app has posted, not only push ones, and any error is
        // logged.
        RuntimeManager.getInstance().run(new StateAction()
        {
            @Override
            public void run(State a_State)
            {
                if (a_State == State.OFF)
                {
                    Logger.warning(false, "Batch.Push: Call to dismissBatchNotifications made while SDK is not started, please call this method only after Batch.onStart.");
                }
                else
                {
                    try
                    {
                        NotificationManager notificationManager = (NotificationManager) RuntimeManager.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                    }
                    catch (Exception e)
                    {
                        Logger.internalError("Error while dismissing notifications", e);
                    }
                }
            }
        });
    }
    
    /**
     * Returns true only when the extras carry a String under "com.batch". Bundle.getString gives
     * null for a missing key or a non-String value, and either case returns false.
     */
    public boolean isPushIntent(Intent intent)
    {
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("com.batch") != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Get the the GCM registration id
     * 
     * @return Registration id of the current device, returns null if Batch is not started or GCM failed to register
     */
    public String getRegistrationId()
    {
        // The StringBuilder serves as a writable holder for the state action. Nothing is appended
        // while the runtime is OFF or when no valid token is stored, and the method then returns
        // null.
        final StringBuilder builder = new StringBuilder();
        RuntimeManager.getInstance().run(new StateAction()
        {
            @Override
            public void run(State a_State)
            {
                if (a_State != State.OFF)
                {
                    String registrationId = getStoredRegistrationId();
                    if (registrationId != null)
                    {
                        builder.append(registrationId);
                    }
                }
            }
        });
        return builder.length() > 0 ? builder.toString() : null;
    }
    
    /**
     * Set notification types that should be sent to Batch. This can be safly called even when Batch is not started.
     * 
     * @param a_NotificationTypes
     *          A flagset of notification types.
     */
    public void setNotificationTypes(final EnumSet a_NotificationTypes)
    {
        if (a_NotificationTypes == null)
        {
            Logger.error(false, "Batch.Push : Call to setNotificationsType with null type given, abording");
            return;
        }
        try
        {
            // Set inside the action once the value has been persisted, which tells the code below
            // not to keep the set for onStart.
            final AtomicBoolean doneOnActivated = new AtomicBoolean(false);

            // Converted before the state action, so a conversion error lands in the catch block
            // below.
            final int toValue = PushNotificationType.toValue(a_NotificationTypes);
            
            if(RuntimeManager.getInstance() != null)
            {
                RuntimeManager.getInstance().run(new StateAction()
                {
                    @Override
                    public void run(State a_State)
                    {
                        // While running, the value is persisted at once and any value kept from
                        // before the start is dropped, so that onStart does not persist it again.
                        // While OFF, it is kept in notificationTypes and onStart persists it.
                        if (a_State != State.OFF)
                        {
                            ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).set("push.notiftype", Integer.toString(toValue), true);
                            notificationTypes = null;
                            doneOnActivated.set(true);
                        }
                    };
                });
            }

            // Reached when the runtime is OFF or there is no RuntimeManager. The set is kept and
            // persisted on the next onStart.
            if (!doneOnActivated.get())
            {
                notificationTypes = a_NotificationTypes;
            }
        }
        catch (Exception e)
        {
            Logger.internalError("Error while storing notification types", e);
        }
    }
    
    /**
     * Retrieve a stored registration id
     * 
     * @return the stored registration id if one has been retrieved from GCM for the current app version, null otherwise.
     */
    final String getStoredRegistrationId()
    {
        // The stored token counts only when the version saved with it equals the current
        // versionCode. Example: a token stored under version 12 and read by version 13 gives null,
        // so onStart requests a new one. Exceptions are logged and also give null.
        try
        {
            String registrationId = ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).get("push.token");
            if (registrationId != null)
            {
                String registeredVersion = ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).get("push.appversion");
                if (getAppVersion().equals(registeredVersion))
                {
                    return registrationId;
                }
            }

        }
        catch (Exception e) 
        {
            Logger.internalError("Error while retrieving registration id", e);
        }
        return null;
    }
    
    /**
     * Get the current app version. The app version should be the same as the <strong>versionCode</strong> in Manifest file<br>
     *
     * @return the package version, empty String if an error occurred.
     */
    final String getAppVersion()
    {
        // The versionCode is turned into its decimal string; on an exception the default assigned
        // above is returned.
        String appVersion = "";

        try
        {
            appVersion = String.valueOf(RuntimeManager.getInstance().getContext().getPackageManager().getPackageInfo(RuntimeManager.getInstance().getContext().getPackageName(), 0).versionCode);
        }
        catch (Exception e)
        {
            Logger.internalError("Error while getting app version", e);
        }

        return appVersion;
    }


    /**
     * Submits a "pushtoken" task to TaskExecutor that asks GooglePlayServicesHelper for a token
     * using senderId. A null or empty token is logged and nothing is stored. Otherwise, and only
     * while the runtime is not OFF, the app version and token are saved. The webservice is
     * launched only when the token differs from the one stored before. Example: receiving the same
     * token after an app update only refreshes the saved version.
     */
    private void requestPushToken()
    {
        TaskExecutor.getInstance(RuntimeManager.getInstance().getContext()).submit(new Task()
        {
            @Override
            public void run()
            {
                try
                {
                    if (RuntimeManager.getInstance().getContext() != null)
                    {
                        final String token = GooglePlayServicesHelper.getPushToken(RuntimeManager.getInstance().getContext(), senderId);

                        if (token == null || token.isEmpty())
                        {
                            Logger.internalError("No push token retreived");
                        }
                        else
                        {
                            RuntimeManager.getInstance().run(new StateAction()
                            {
                                @Override
                                public void run(State a_State)
                                {
                                    // The whole update is skipped while the runtime is OFF, so a
                                    // token fetched after a stop is not saved.
                                    if (a_State != State.OFF)
                                    {
                                        // Read before the new value is written, so the comparison
                                        // below is against the previous token.
                                        String currentToken = ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).get("push.token");

                                        ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).set("push.appversion", getAppVersion(), true);
                                        ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).set("push.token", token, true);

                                        Logger.info(false, "Batch.Push: Registration id: " + token);
                                        if (currentToken == null || !currentToken.equals(token))
                                        {
                                            WebserviceLauncher.launchPushWebservice(RuntimeManager.getInstance(), token);
                                        }
                                    }
                                }
                            });

                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.internalError("Error while requesting push token", e);
                }
            }

            @Override
            public String getTaskIdentifier()
            {
                return "pushtoken";
            }
        });
    }
    
    /**
     * Resolves an explicit intent for BatchPushService; a match means the service is declared, and
     * any exception counts as not declared.
     */
    private boolean isPushServiceDeclared()
    {
        try
        {
            PackageManager pm = RuntimeManager.getInstance().getContext().getPackageManager();
            Intent intent = new Intent(RuntimeManager.getInstance().getContext(), BatchPushService.class);
            List resolved = pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved.size() > 0)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            Logger.internalError("Error while retrieving Push service", e);
        }

        return false;
    }

    /**
     * Same approach as the service check, using queryBroadcastReceivers for BatchPushReceiver.
     */
    private boolean isPushReceiverDeclared()
    {
        try
        {
            PackageManager pm = RuntimeManager.getInstance().getContext().getPackageManager();
            Intent intent = new Intent(RuntimeManager.getInstance().getContext(), BatchPushReceiver.class);
            List resolved = pm.queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved.size() > 0)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            Logger.internalError("Error while retrieving Push service", e);
        }
        return false;
    }
    
    /**
     * This check and the two permission checks below return false when the check itself throws, so
     * an error reads as a missing permission.
     */
    private boolean hasC2dmPermission()
    {
        try
        {
            return PermissionHelper.hasPermission("com.google.android.c2dm.permission.RECEIVE", RuntimeManager.getInstance().getContext());
        }
        catch (Exception e)
        {
            Logger.internalError("Error while checking com.google.android.c2dm.permission.RECEIVE permission", e);
        }
        return false;
    }

    private boolean hasC2dmMessagePermission()
    {
        try
        {
            // The message permission name is the app's package name followed by
            // ".permission.C2D_MESSAGE".
            return PermissionHelper.hasPermission(RuntimeManager.getInstance().getContext().getPackageName() + ".permission.C2D_MESSAGE", RuntimeManager.getInstance().getContext());
        }
        catch (Exception e)
        {
            Logger.internalError("Error while checking C2D_MESSAGE permission", e);
        }
        return false;
    }

    private boolean hasWakeLockPermission()
    {
        try
        {
            return PermissionHelper.hasPermission("android.permission.WAKE_LOCK", RuntimeManager.getInstance().getContext());
        }
        catch (Exception e)
        {
            Logger.internalError("Error while checking android.permission.WAKE_LOCK permission", e);
        }
        return false;
    }
        
    // BatchModule implementation
    
    @Override
    public String getName()
    {
        return "push";
    }

    @Override
    public int getStatus()
    {
        // Reports 1 as soon as a sender id is set, without checking the push prerequisites.
        return senderId != null ? 1 : 0;
    }
    
    @Override
    public void onStart()
    {
        // Pending types are written only while the runtime is not OFF. The field is not cleared
        // here, so every later start writes it again until setNotificationTypes clears it while
        // the runtime is running.
        if (notificationTypes != null)
        {
            RuntimeManager.getInstance().run(new StateAction()
            {
                @Override
                public void run(State a_State)
                {
                    if (a_State != State.OFF)
                    {
                        ParameterManager.getInstance(RuntimeManager.getInstance().getContext()).set("push.notiftype", Integer.toString(PushNotificationType.toValue(notificationTypes)), true);
                    }
                };
            });
        }

        // The sender id is tested first, so without one the requirement checks and their error
        // logs are skipped.
        if (hasSenderId() && checkPushRequirements())
        {
            String registrationId = getStoredRegistrationId();

            // Registration id retrieved from last usage
            if ((registrationId != null) && (!forceRefresh))
            {
                Logger.info(false, "Batch.Push: Registration id: " + registrationId);
            }
            else
            {
                Logger.internal("Requesting new push token");
                // Either no registration id stored or force refreshing
                requestPushToken();
            }
        }
        forceRefresh = false;
    }
    
    private boolean hasSenderId()
    {
        return senderId != null;
    }

    /**
     * Logs only the first missing prerequisite, checking in this order: Play Services push
     * support, service, receiver, RECEIVE permission, C2D_MESSAGE permission, then WAKE_LOCK
     * permission.
     */
    private boolean checkPushRequirements()
    {
        boolean result = false;
        if (!GooglePlayServicesHelper.isPushAvailable(RuntimeManager.getInstance().getContext()))
        {
            Logger.error(false, "Batch.Push : Unable to use GCM because Google Play Services are not available or not up-to-date, more info: https://docs.example/");
        }
        else if (!isPushServiceDeclared())
        {
            Logger.error(false, "Batch.Push : BatchPushService is not declared in Manifest, please read the documentation for more info: https://docs.example/");
        }
        else if (!isPushReceiverDeclared())
        {
            Logger.error(false, "Batch.Push : BatchPushReceiver is not declared in Manifest, please read the documentation for more info: https://docs.example/");
        }
        else if (!hasC2dmPermission())
        {
            Logger.error(false, "Batch.Push : Permission com.google.android.c2dm.permission.RECEIVE is missing, please read the documentation for more info: https://docs.example/");
        }
        else if (!hasC2dmMessagePermission())
        {
            Logger.error(false, "Batch.Push : Permission C2D_MESSAGE is missing, please read the documentation for more info: https://docs.example/");
        }
        else if (!hasWakeLockPermission())
        {
            Logger.error(false, "Batch.Push : Permission WAKE_LOCK is missing, please read the documentation for more info: https://docs.example/");
        }
        else
        {
            result = true;
        }
        return result;
    }
    
    // Getters
    
    public static PushModule getInstance()
    {
        return instance;
    }
}

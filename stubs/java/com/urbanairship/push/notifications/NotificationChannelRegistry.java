/*
 * Stand-in for the Airship push SDK's NotificationChannelRegistry
 * (com.urbanairship.push.notifications), which no registry here serves. Written from the app's one
 * call in UrbanAirshipBundle: createNotificationChannel(channel), which creates the channel with
 * Android's NotificationManager (API 26+; older versions have no channels).
 */
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelRegistry {

    private final Context context;

    /** Made by PushManager. */
    public NotificationChannelRegistry(Context context) {
        this.context = context;
    }

    public void createNotificationChannel(NotificationChannelCompat channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(
                    new NotificationChannel(channel.id, channel.name, channel.importance));
        }
    }
}

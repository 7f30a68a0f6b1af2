/*
 * Stand-in for the Airship push SDK's NotificationChannelCompat
 * (com.urbanairship.push.notifications), which no registry here serves. Written from the app's one
 * call in UrbanAirshipBundle: new NotificationChannelCompat(id, name, importance). It only carries
 * those three values to NotificationChannelRegistry.createNotificationChannel.
 */
package com.urbanairship.push.notifications;

public class NotificationChannelCompat {

    final String id;
    final CharSequence name;
    final int importance;

    public NotificationChannelCompat(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }
}

/*
 * Stand-in for the Airship push SDK's PushManager (com.urbanairship.push), which no registry here
 * serves. Written from the app's calls in UrbanAirshipBundle: userNotificationsEnabled (get/set),
 * isPushAvailable and notificationChannelRegistry.
 * - userNotificationsEnabled is kept in SharedPreferences ("com.urbanairship.push"), default false;
 * - isPushAvailable is false: this stand-in has no push transport, so no push token ever arrives;
 * - the channel registry creates real Android notification channels.
 */
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.push.notifications.NotificationChannelRegistry;

public class PushManager {

    private static final String PREFS = "com.urbanairship.push";
    private static final String KEY_USER_NOTIFICATIONS = "user_notifications_enabled";

    private final SharedPreferences preferences;
    private final NotificationChannelRegistry channelRegistry;

    /** Made by UAirship. */
    public PushManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        channelRegistry = new NotificationChannelRegistry(context);
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(KEY_USER_NOTIFICATIONS, false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS, enabled).apply();
    }

    public boolean isPushAvailable() {
        return false;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return channelRegistry;
    }
}

/*
 * Stand-in for the Airship push SDK's UAirship (com.urbanairship), which no registry here serves.
 * Written from the app's calls in UrbanAirshipBundle: UAirship.shared().getPushManager().
 * A plain stand-in for the push service: there is no push transport behind it.
 *
 * Its Context comes from com.urbanairship.provider.UrbanAirshipProvider, a ContentProvider that
 * Android creates when the app process starts (it must be declared in AndroidManifest.xml).
 * Robolectric does not create manifest providers at start-up: a test sets it up with
 * Robolectric.setupContentProvider(UrbanAirshipProvider.class, its authority). Without a context,
 * shared() throws IllegalStateException saying so.
 */
package com.urbanairship;

import android.content.Context;

import com.urbanairship.push.PushManager;

public final class UAirship {

    private static Context applicationContext;
    private static UAirship instance;

    private final PushManager pushManager;

    private UAirship(Context context) {
        pushManager = new PushManager(context);
    }

    /** The single instance; needs the context the provider handed over at process start. */
    public static synchronized UAirship shared() {
        if (instance == null) {
            Context context = applicationContext;
            if (context == null) {
                throw new IllegalStateException("UAirship has no context: declare "
                        + "com.urbanairship.provider.UrbanAirshipProvider in AndroidManifest.xml");
            }
            instance = new UAirship(context);
        }
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    /**
     * For UrbanAirshipProvider only: keeps the application context. A new application (as each
     * Robolectric test makes) gets a new instance on the next shared().
     */
    public static synchronized void setApplicationContext(Context context) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (app != applicationContext) {
            applicationContext = app;
            instance = null;
        }
    }
}

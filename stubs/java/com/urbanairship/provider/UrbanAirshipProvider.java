/*
 * Stand-in for the Airship push SDK's start-up provider (com.urbanairship), which no registry here
 * serves. Its only job: Android creates it when the app process starts, and it hands the
 * application context to UAirship, whose shared() takes no arguments. It serves no data.
 * Needs, inside <application> in AndroidManifest.xml:
 * <provider android:name="com.urbanairship.provider.UrbanAirshipProvider"
 *     android:authorities="espn.caliente.com.calienteespn.urbanairship.provider"
 *     android:exported="false" />
 */
package com.urbanairship.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.urbanairship.UAirship;

public final class UrbanAirshipProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            UAirship.setApplicationContext(getContext());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

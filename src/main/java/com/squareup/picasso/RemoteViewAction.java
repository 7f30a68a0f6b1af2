/*
 * Loads an image into one view of a RemoteViews and pushes the result to either home-screen app
 * widgets or a posted notification. Action gets a null target; getTarget in both subclasses
 * returns a RemoteViewKey instead, built once from the RemoteViews and view id. On success or
 * error the view is updated first, then the subclass applyUpdate redelivers the RemoteViews, then
 * the optional callback runs.
 */
package com.squareup.picasso;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

abstract class RemoteViewAction extends Action {
  final int viewId;
  final RemoteViews remoteViews;
  private RemoteViewKey cachedKey;
  /**
   * Cleared by cancel, so a cancelled action no longer reports success or error.
   */
  Callback callback;

  RemoteViewAction(
      Picasso picasso,
      Request request,
      RemoteViews remoteViews,
      int viewId,
      int errorResId,
      int memoryPolicy,
      int networkPolicy,
      Object tag,
      String key,
      Callback callback

  ) {
    // Target is null because there is no view reference here, and the subclasses supply the key
    // through getTarget. With errorDrawable null, an error can only show errorResId.
    super(picasso, null, request, memoryPolicy, networkPolicy, errorResId, null, key, tag, false);
    this.remoteViews = remoteViews;
    this.viewId = viewId;
    this.callback = callback;

  }

  @Override void cancel() {
    super.cancel();
    if (callback != null) {
      callback = null;
    }
  }

  @Override void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    // The bitmap must be set before applyUpdate, because applyUpdate sends the RemoteViews as they
    // are at that moment.
    remoteViews.setImageViewBitmap(viewId, bitmap);
    applyUpdate();
    Callback callback = this.callback;
     if (callback != null) {
      callback.onSuccess();
     }

  }

  @Override public void error(Exception e) {
    // Zero means no error resource was given, so the view keeps its content and only the callback
    // hears of the failure.
    if (errorResId != 0) {
      setImageResource(errorResId);
    }
    Callback callback = this.callback;
    if (callback != null) {
      callback.onError(e);
    }
  }

  abstract void applyUpdate();

  /**
   * Built on first use and then reused, so repeated getTarget calls return the same key object.
   */
  RemoteViewKey getRemoteViewKey() {
    if (cachedKey == null) {
      cachedKey = new RemoteViewKey(remoteViews, viewId);
    }
    return cachedKey;
  }

  void setImageResource(int resId) {
    remoteViews.setImageViewResource(viewId, resId);
    applyUpdate();
  }

  static class RemoteViewKey {
    final RemoteViews views;
    final int viewId;

    RemoteViewKey(RemoteViews views, int viewId) {
      this.views = views;
      this.viewId = viewId;
    }

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      RemoteViewKey that = (RemoteViewKey) o;
      // Two keys match only when the view ids are equal and the RemoteViews compare equal by their
      // own equals.
      return viewId == that.viewId && views.equals(that.views);
    }

    @Override public int hashCode() {
      // Uses the usual 31-multiplier combine: a views hash of 10 and a viewId of 3 give 313.
      int result = views.hashCode();
      result = 31 * result + viewId;
      return result;
    }
  }

  static class AppWidgetAction extends RemoteViewAction {
    private final int[] appWidgetIds;

    AppWidgetAction(Picasso picasso, Request data, RemoteViews remoteViews, int viewId,
        int[] appWidgetIds, int memoryPolicy, int networkPolicy, String key, Object tag, int errorResId,
        Callback callback) {
      super(picasso, data, remoteViews, viewId, errorResId, memoryPolicy, networkPolicy, tag, key, callback);
      this.appWidgetIds = appWidgetIds;
    }

    @Override void applyUpdate() {
      // Every id in appWidgetIds receives the same RemoteViews.
      AppWidgetManager manager = AppWidgetManager.getInstance(picasso.context);
      manager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override Object getTarget() {
      return super.getRemoteViewKey();
    }
  }

  static class NotificationAction extends RemoteViewAction {
    private final int notificationId;
    private final String tag;
    private final Notification notification;

    NotificationAction(Picasso picasso, Request data, RemoteViews remoteViews, int viewId,
        int notificationId, Notification notification, String tag, int memoryPolicy,
        int networkPolicy, String key, Object requestTag, int errorResId, Callback callback) {
      super(picasso, data, remoteViews, viewId, errorResId, memoryPolicy, networkPolicy, requestTag, key, callback);
      this.notificationId = notificationId;
      this.tag = tag;
      this.notification = notification;
    }

    @Override void applyUpdate() {
      NotificationManager manager = (NotificationManager) Utils.getService(picasso.context,
          Context.NOTIFICATION_SERVICE);
      // Posting again with the same tag and notificationId replaces the notification already
      // shown.
      manager.notify(tag, notificationId, notification);
    }

    @Override Object getTarget() {
      return super.getRemoteViewKey();
    }
  }
}

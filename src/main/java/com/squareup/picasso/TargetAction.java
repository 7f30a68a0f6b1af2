/*
 * Delivers a loaded bitmap or a failure to a caller-supplied Target, and skips delivery when
 * getTarget returns null.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class TargetAction extends Action {

  TargetAction(Picasso picasso, Target target, Request data, int memoryPolicy, int networkPolicy,
      Drawable errorDrawable, String key, Object tag, int errorResId) {
    super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
  }

  @Override void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    if (bitmap == null) {
      throw new AssertionError(
          String.format("Attempted to complete action with no result!\n%s", this));
    }

    Target target = (Target) getTarget();
    if (target != null) {
      target.onBitmapLoaded(bitmap, loadedFrom);
      // Checked after the callback, so a Target that recycles the bitmap it was handed fails
      // loudly here.
      if (bitmap.isRecycled()) {
        throw new IllegalStateException("Target callback must not recycle bitmap!");
      }
    }
  }

  @Override void error(Exception e) {
    Target target = (Target) getTarget();
    if (target != null) {
      // A nonzero errorResId takes precedence over errorDrawable; otherwise errorDrawable, which
      // may be null, is passed through.
      if (errorResId != 0) {
        target.onBitmapFailed(e, picasso.context.getResources().getDrawable(errorResId));
      } else {
        target.onBitmapFailed(e, errorDrawable);
      }
    }
  }
}

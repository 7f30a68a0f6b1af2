/*
 * Wraps the event_header layout: a RelativeLayout root holding three ImageViews for home logo,
 * away logo and a stream preview, and four TextViews for the two team names, status and time. Each
 * inflate overload builds the tree and hands it to bind. bind looks up all seven children in a
 * fixed order and builds the binding only if every lookup succeeds; otherwise it throws naming the
 * first one missing.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class EventHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEventAway;

  @NonNull
  public final ImageView imgEventHome;

  @NonNull
  public final ImageView imgStreamAvailablePreview;

  @NonNull
  public final TextView txtEventAwayName;

  @NonNull
  public final TextView txtEventHomeName;

  @NonNull
  public final TextView txtEventStatus;

  @NonNull
  public final TextView txtEventTime;

  private EventHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEventAway,
      @NonNull ImageView imgEventHome, @NonNull ImageView imgStreamAvailablePreview,
      @NonNull TextView txtEventAwayName, @NonNull TextView txtEventHomeName,
      @NonNull TextView txtEventStatus, @NonNull TextView txtEventTime) {
    this.rootView = rootView;
    this.imgEventAway = imgEventAway;
    this.imgEventHome = imgEventHome;
    this.imgStreamAvailablePreview = imgStreamAvailablePreview;
    this.txtEventAwayName = txtEventAwayName;
    this.txtEventHomeName = txtEventHomeName;
    this.txtEventStatus = txtEventStatus;
    this.txtEventTime = txtEventTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is what bind receives and casts.
    // The parent only lends layout parameters, and addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break carries the failing id out of the block. For
    // example, if the two team logos are found but imgStreamAvailablePreview is not, the third
    // break leaves id at R.id.imgStreamAvailablePreview and the four text lookups never run.
    missingId: {
      id = R.id.imgEventAway;
      ImageView imgEventAway = ViewBindings.findChildViewById(rootView, id);
      if (imgEventAway == null) {
        break missingId;
      }

      id = R.id.imgEventHome;
      ImageView imgEventHome = ViewBindings.findChildViewById(rootView, id);
      if (imgEventHome == null) {
        break missingId;
      }

      // imgStreamAvailablePreview is required like the others, so a layout without it makes bind
      // throw instead of leaving the field null.
      id = R.id.imgStreamAvailablePreview;
      ImageView imgStreamAvailablePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgStreamAvailablePreview == null) {
        break missingId;
      }

      id = R.id.txtEventAwayName;
      TextView txtEventAwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventAwayName == null) {
        break missingId;
      }

      id = R.id.txtEventHomeName;
      TextView txtEventHomeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventHomeName == null) {
        break missingId;
      }

      id = R.id.txtEventStatus;
      TextView txtEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEventStatus == null) {
        break missingId;
      }

      id = R.id.txtEventTime;
      TextView txtEventTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field is non-null. A root that is
      // not a RelativeLayout makes this cast throw ClassCastException.
      return new EventHeaderBinding((RelativeLayout) rootView, imgEventAway, imgEventHome,
          imgStreamAvailablePreview, txtEventAwayName, txtEventHomeName, txtEventStatus,
          txtEventTime);
    }
    // Resolves the id kept from the failed lookup into its resource name, so the
    // NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

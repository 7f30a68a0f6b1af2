/*
 * Binds the event preview layout: a LinearLayout root with home and away images and name texts, an
 * event time and a long date text. Callers inflate it or bind an existing tree. Either way, bind
 * resolves all six children by ID in field order and returns a binding only when every one is
 * found.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

/**
 * Fields are final, so one binding always refers to the same view tree; a different tree needs a
 * new bind call.
 */
public final class PreviewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEventAway;

  @NonNull
  public final ImageView imgEventHome;

  @NonNull
  public final TextView txtEventAwayName;

  @NonNull
  public final TextView txtEventHomeName;

  @NonNull
  public final TextView txtEventTime;

  @NonNull
  public final TextView txtLongDate;

  private PreviewEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEventAway,
      @NonNull ImageView imgEventHome, @NonNull TextView txtEventAwayName,
      @NonNull TextView txtEventHomeName, @NonNull TextView txtEventTime,
      @NonNull TextView txtLongDate) {
    this.rootView = rootView;
    this.imgEventAway = imgEventAway;
    this.imgEventHome = imgEventHome;
    this.txtEventAwayName = txtEventAwayName;
    this.txtEventHomeName = txtEventHomeName;
    this.txtEventTime = txtEventTime;
    this.txtLongDate = txtLongDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are not applied against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.preview_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewEventBinding bind(@NonNull View rootView) {

    int id;
    // Away views are checked before home views, and the time texts last. A break leaves id at the
    // first missing view, for example R.id.imgEventHome if only that image is absent.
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

      id = R.id.txtEventTime;
      TextView txtEventTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTime == null) {
        break missingId;
      }

      id = R.id.txtLongDate;
      TextView txtLongDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLongDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, after all lookups
      // succeeded.
      return new PreviewEventBinding((LinearLayout) rootView, imgEventAway, imgEventHome,
          txtEventAwayName, txtEventHomeName, txtEventTime, txtLongDate);
    }
    // Only reached through break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

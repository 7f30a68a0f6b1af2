/*
 * Binds the event_tennis_header layout, whose root is a RelativeLayout. It gives typed access to
 * three ImageViews, a nested RelativeLayout and five TextViews for the two players' names and
 * scores and a status. inflate builds the tree from R.layout.event_tennis_header and passes the
 * root to bind. bind searches for the nine children in a fixed order and builds the holder only
 * when all are found. Otherwise it throws NullPointerException naming the first missing ID. Both
 * inflate overloads end in bind, so the same checks apply to new and existing view trees.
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

public final class EventTennisHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns it with that type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEventTennisAway;

  @NonNull
  public final ImageView imgEventTennisHome;

  @NonNull
  public final ImageView imgTennisStreamAvailablePreview;

  /**
   * A separate RelativeLayout found beneath the root by ID. It is not rootView, even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout layoutTennisHome;

  @NonNull
  public final TextView txtEventTennisAwayName;

  @NonNull
  public final TextView txtEventTennisAwayScore;

  @NonNull
  public final TextView txtEventTennisHomeName;

  @NonNull
  public final TextView txtEventTennisHomeScore;

  @NonNull
  public final TextView txtEventTennisStatus;

  private EventTennisHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEventTennisAway, @NonNull ImageView imgEventTennisHome,
      @NonNull ImageView imgTennisStreamAvailablePreview,
      @NonNull RelativeLayout layoutTennisHome, @NonNull TextView txtEventTennisAwayName,
      @NonNull TextView txtEventTennisAwayScore, @NonNull TextView txtEventTennisHomeName,
      @NonNull TextView txtEventTennisHomeScore, @NonNull TextView txtEventTennisStatus) {
    this.rootView = rootView;
    this.imgEventTennisAway = imgEventTennisAway;
    this.imgEventTennisHome = imgEventTennisHome;
    this.imgTennisStreamAvailablePreview = imgTennisStreamAvailablePreview;
    this.layoutTennisHome = layoutTennisHome;
    this.txtEventTennisAwayName = txtEventTennisAwayName;
    this.txtEventTennisAwayScore = txtEventTennisAwayScore;
    this.txtEventTennisHomeName = txtEventTennisHomeName;
    this.txtEventTennisHomeScore = txtEventTennisHomeScore;
    this.txtEventTennisStatus = txtEventTennisStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTennisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the header is detached until the caller
    // adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTennisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate always returns the header's own root. The parent, when
    // given, only lets layout params be built for it. Attaching is done by hand below, and with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.event_tennis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTennisHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes its ID into id before the lookup, so after a break id names the first view
    // not found. For example, if both team images exist but imgTennisStreamAvailablePreview does
    // not, the third lookup breaks out, the six later lookups never run, and the message names
    // imgTennisStreamAvailablePreview.
    missingId: {
      id = R.id.imgEventTennisAway;
      ImageView imgEventTennisAway = ViewBindings.findChildViewById(rootView, id);
      if (imgEventTennisAway == null) {
        break missingId;
      }

      id = R.id.imgEventTennisHome;
      ImageView imgEventTennisHome = ViewBindings.findChildViewById(rootView, id);
      if (imgEventTennisHome == null) {
        break missingId;
      }

      id = R.id.imgTennisStreamAvailablePreview;
      ImageView imgTennisStreamAvailablePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgTennisStreamAvailablePreview == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout. The lookup returns it with the expected type, so a view of
      // another type under this ID fails at runtime instead of returning null.
      id = R.id.layoutTennisHome;
      RelativeLayout layoutTennisHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutTennisHome == null) {
        break missingId;
      }

      id = R.id.txtEventTennisAwayName;
      TextView txtEventTennisAwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTennisAwayName == null) {
        break missingId;
      }

      id = R.id.txtEventTennisAwayScore;
      TextView txtEventTennisAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTennisAwayScore == null) {
        break missingId;
      }

      id = R.id.txtEventTennisHomeName;
      TextView txtEventTennisHomeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTennisHomeName == null) {
        break missingId;
      }

      id = R.id.txtEventTennisHomeScore;
      TextView txtEventTennisHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTennisHomeScore == null) {
        break missingId;
      }

      // Last of the nine lookups. Passing it means every required child exists beneath the root.
      id = R.id.txtEventTennisStatus;
      TextView txtEventTennisStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTennisStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type throws ClassCastException here and not the missing-view exception.
      return new EventTennisHeaderBinding((RelativeLayout) rootView, imgEventTennisAway,
          imgEventTennisHome, imgTennisStreamAvailablePreview, layoutTennisHome,
          txtEventTennisAwayName, txtEventTennisAwayScore, txtEventTennisHomeName,
          txtEventTennisHomeScore, txtEventTennisStatus);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its full
    // resource name, so the message identifies the missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

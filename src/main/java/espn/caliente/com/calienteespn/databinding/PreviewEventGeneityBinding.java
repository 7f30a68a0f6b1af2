/*
 * Binds the event preview layout variant with odds: a LinearLayout root holding home and away
 * images and names, a stream-available image, a ConstraintLayout named relativeLayout2, home, draw
 * and away odds texts, an event time and a long date. inflate builds the tree and delegates to
 * bind. bind checks eleven children by ID in field order and throws naming the first missing one,
 * so a returned binding never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class PreviewEventGeneityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEventAway;

  @NonNull
  public final ImageView imgEventHome;

  @NonNull
  public final ImageView imgStreamAvailablePreview;

  /**
   * Exposed with its ConstraintLayout type, so callers reach constraint-specific API without
   * casting.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView txtEventAwayName;

  @NonNull
  public final TextView txtEventAwayOdds;

  @NonNull
  public final TextView txtEventDrawOdds;

  @NonNull
  public final TextView txtEventHomeName;

  @NonNull
  public final TextView txtEventHomeOdds;

  @NonNull
  public final TextView txtEventTime;

  @NonNull
  public final TextView txtLongDate;

  /**
   * Takes all twelve references in a fixed order; bind is the only caller, so this private
   * constructor keeps every instance fully populated.
   */
  private PreviewEventGeneityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgEventAway, @NonNull ImageView imgEventHome,
      @NonNull ImageView imgStreamAvailablePreview, @NonNull ConstraintLayout relativeLayout2,
      @NonNull TextView txtEventAwayName, @NonNull TextView txtEventAwayOdds,
      @NonNull TextView txtEventDrawOdds, @NonNull TextView txtEventHomeName,
      @NonNull TextView txtEventHomeOdds, @NonNull TextView txtEventTime,
      @NonNull TextView txtLongDate) {
    this.rootView = rootView;
    this.imgEventAway = imgEventAway;
    this.imgEventHome = imgEventHome;
    this.imgStreamAvailablePreview = imgStreamAvailablePreview;
    this.relativeLayout2 = relativeLayout2;
    this.txtEventAwayName = txtEventAwayName;
    this.txtEventAwayOdds = txtEventAwayOdds;
    this.txtEventDrawOdds = txtEventDrawOdds;
    this.txtEventHomeName = txtEventHomeName;
    this.txtEventHomeOdds = txtEventHomeOdds;
    this.txtEventTime = txtEventTime;
    this.txtLongDate = txtLongDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewEventGeneityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewEventGeneityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; adding is done below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.preview_event_geneity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewEventGeneityBinding bind(@NonNull View rootView) {

    int id;
    // The eleven lookups run in field order and each miss breaks out with id set, so a layout
    // missing both txtEventDrawOdds and txtEventTime reports txtEventDrawOdds.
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

      id = R.id.imgStreamAvailablePreview;
      ImageView imgStreamAvailablePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgStreamAvailablePreview == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      // findChildViewById returns a generic type, so a view with this ID of another class fails
      // here with ClassCastException rather than reaching the null check.
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.txtEventAwayName;
      TextView txtEventAwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventAwayName == null) {
        break missingId;
      }

      id = R.id.txtEventAwayOdds;
      TextView txtEventAwayOdds = ViewBindings.findChildViewById(rootView, id);
      if (txtEventAwayOdds == null) {
        break missingId;
      }

      id = R.id.txtEventDrawOdds;
      TextView txtEventDrawOdds = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDrawOdds == null) {
        break missingId;
      }

      id = R.id.txtEventHomeName;
      TextView txtEventHomeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventHomeName == null) {
        break missingId;
      }

      id = R.id.txtEventHomeOdds;
      TextView txtEventHomeOdds = ViewBindings.findChildViewById(rootView, id);
      if (txtEventHomeOdds == null) {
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

      // Casting rootView to LinearLayout throws ClassCastException for any other root type, after
      // all eleven lookups passed.
      return new PreviewEventGeneityBinding((LinearLayout) rootView, imgEventAway, imgEventHome,
          imgStreamAvailablePreview, relativeLayout2, txtEventAwayName, txtEventAwayOdds,
          txtEventDrawOdds, txtEventHomeName, txtEventHomeOdds, txtEventTime, txtLongDate);
    }
    // Reached only through break; the message carries the resource name for the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

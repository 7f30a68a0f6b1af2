/*
 * Binds the views of the activity_add_favorite layout. inflate creates the layout and calls bind,
 * and bind looks up each required child by ID in a fixed order. It throws a NullPointerException
 * naming the first ID it cannot find. The root LinearLayout is kept privately for getRoot and is
 * also exposed as rootLinearLayout.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import espn.caliente.com.calienteespn.R;

public final class ActivityAddFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFavoriteLeaguesContainer;

  @NonNull
  public final FlexboxLayout addFavoriteTeamsContainer;

  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final TextView txtAddFavoriteClose;

  @NonNull
  public final TextView txtAddFavoriteSave;

  @NonNull
  public final TextView txtAddFavoriteTitle;

  private ActivityAddFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFavoriteLeaguesContainer,
      @NonNull FlexboxLayout addFavoriteTeamsContainer,
      @NonNull LinearLayout rootLinearLayout, @NonNull TextView txtAddFavoriteClose,
      @NonNull TextView txtAddFavoriteSave, @NonNull TextView txtAddFavoriteTitle) {
    this.rootView = rootView;
    this.addFavoriteLeaguesContainer = addFavoriteLeaguesContainer;
    this.addFavoriteTeamsContainer = addFavoriteTeamsContainer;
    this.rootLinearLayout = rootLinearLayout;
    this.txtAddFavoriteClose = txtAddFavoriteClose;
    this.txtAddFavoriteSave = txtAddFavoriteSave;
    this.txtAddFavoriteTitle = txtAddFavoriteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, which keeps root as the layout's own
    // top view for bind. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so that after a break the error message names the view that was
    // missing.
    int id;
    // The first missing view breaks out of this labeled block, which skips the return and reaches
    // the throw below.
    missingId: {
      id = R.id.addFavoriteLeaguesContainer;
      LinearLayout addFavoriteLeaguesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLeaguesContainer == null) {
        break missingId;
      }

      id = R.id.addFavoriteTeamsContainer;
      FlexboxLayout addFavoriteTeamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteTeamsContainer == null) {
        break missingId;
      }

      // The root itself serves as rootLinearLayout; a root of another type throws a
      // ClassCastException here.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      id = R.id.txtAddFavoriteClose;
      TextView txtAddFavoriteClose = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteClose == null) {
        break missingId;
      }

      id = R.id.txtAddFavoriteSave;
      TextView txtAddFavoriteSave = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteSave == null) {
        break missingId;
      }

      id = R.id.txtAddFavoriteTitle;
      TextView txtAddFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteTitle == null) {
        break missingId;
      }

      return new ActivityAddFavoriteBinding((LinearLayout) rootView, addFavoriteLeaguesContainer,
          addFavoriteTeamsContainer, rootLinearLayout, txtAddFavoriteClose, txtAddFavoriteSave,
          txtAddFavoriteTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

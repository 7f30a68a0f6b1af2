/*
 * Binds the favorite_team layout to typed references to its RelativeLayout root, four ImageViews,
 * one FrameLayout and five TextViews. Either inflate method hands the new root to bind, and bind
 * can also be called directly on a view inflated elsewhere. bind resolves the ten children in a
 * fixed order, stops at the first one it cannot find, and builds the binding through the private
 * constructor only when all are present. A binding's fields never change after construction, so
 * callers can hold on to it while the view lives.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FavoriteTeamBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts the root to RelativeLayout, so the layout's root element
   * must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnReorderFavorite;

  @NonNull
  public final ImageView imgDeleteFavorite;

  @NonNull
  public final ImageView imgFavoriteArrow;

  @NonNull
  public final ImageView imgFavoriteTeam;

  /**
   * Typed as FrameLayout, unlike the other nine children. bind casts whatever view carries this ID
   * to that type, so changing the element in the layout without changing it here fails at bind
   * time.
   */
  @NonNull
  public final FrameLayout teamLogoFavorite;

  @NonNull
  public final TextView txtFavoriteTeamLastEvent;

  @NonNull
  public final TextView txtFavoriteTeamName;

  @NonNull
  public final TextView txtFavoriteTeamNextEvent;

  @NonNull
  public final TextView txtFavoriteTeamNextEventLabel;

  @NonNull
  public final TextView txtLastEventLabel;

  private FavoriteTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnReorderFavorite, @NonNull ImageView imgDeleteFavorite,
      @NonNull ImageView imgFavoriteArrow, @NonNull ImageView imgFavoriteTeam,
      @NonNull FrameLayout teamLogoFavorite, @NonNull TextView txtFavoriteTeamLastEvent,
      @NonNull TextView txtFavoriteTeamName, @NonNull TextView txtFavoriteTeamNextEvent,
      @NonNull TextView txtFavoriteTeamNextEventLabel, @NonNull TextView txtLastEventLabel) {
    this.rootView = rootView;
    this.btnReorderFavorite = btnReorderFavorite;
    this.imgDeleteFavorite = imgDeleteFavorite;
    this.imgFavoriteArrow = imgFavoriteArrow;
    this.imgFavoriteTeam = imgFavoriteTeam;
    this.teamLogoFavorite = teamLogoFavorite;
    this.txtFavoriteTeamLastEvent = txtFavoriteTeamLastEvent;
    this.txtFavoriteTeamName = txtFavoriteTeamName;
    this.txtFavoriteTeamNextEvent = txtFavoriteTeamNextEvent;
    this.txtFavoriteTeamNextEventLabel = txtFavoriteTeamNextEventLabel;
    this.txtLastEventLabel = txtLastEventLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so the inflater cannot turn the root's layout attributes into
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, not the
    // parent. The attach step is done by the branch below, which calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.favorite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the ID that was just tried, so the throw below
    // reports exactly that view. For example, if txtFavoriteTeamName is the first to be missing,
    // seven lookups have run and the message ends in id/txtFavoriteTeamName. Any later children
    // are not checked.
    missingId: {
      id = R.id.btnReorderFavorite;
      ImageView btnReorderFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnReorderFavorite == null) {
        break missingId;
      }

      id = R.id.imgDeleteFavorite;
      ImageView imgDeleteFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteFavorite == null) {
        break missingId;
      }

      id = R.id.imgFavoriteArrow;
      ImageView imgFavoriteArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteArrow == null) {
        break missingId;
      }

      id = R.id.imgFavoriteTeam;
      ImageView imgFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.teamLogoFavorite;
      FrameLayout teamLogoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (teamLogoFavorite == null) {
        break missingId;
      }

      id = R.id.txtFavoriteTeamLastEvent;
      TextView txtFavoriteTeamLastEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteTeamLastEvent == null) {
        break missingId;
      }

      id = R.id.txtFavoriteTeamName;
      TextView txtFavoriteTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteTeamName == null) {
        break missingId;
      }

      id = R.id.txtFavoriteTeamNextEvent;
      TextView txtFavoriteTeamNextEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteTeamNextEvent == null) {
        break missingId;
      }

      id = R.id.txtFavoriteTeamNextEventLabel;
      TextView txtFavoriteTeamNextEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteTeamNextEventLabel == null) {
        break missingId;
      }

      id = R.id.txtLastEventLabel;
      TextView txtLastEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastEventLabel == null) {
        break missingId;
      }

      // Reached only after all ten lookups have found their views. The order of the arguments must
      // match the constructor's parameter order, because several neighbouring parameters share the
      // type TextView.
      return new FavoriteTeamBinding((RelativeLayout) rootView, btnReorderFavorite,
          imgDeleteFavorite, imgFavoriteArrow, imgFavoriteTeam, teamLogoFavorite,
          txtFavoriteTeamLastEvent, txtFavoriteTeamName, txtFavoriteTeamNextEvent,
          txtFavoriteTeamNextEventLabel, txtLastEventLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

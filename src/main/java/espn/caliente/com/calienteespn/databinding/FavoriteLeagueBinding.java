/*
 * Binds the favorite_league layout to typed references to its RelativeLayout root, four ImageViews
 * and one TextView. Both inflate methods end in bind, and bind can also take a view that was
 * inflated elsewhere. bind looks up every child by ID and only then calls the private constructor,
 * so a binding is built only once all five views have been found. The fields are final, so a
 * binding keeps the same views for its whole life.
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

public final class FavoriteLeagueBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with any other root
   * type fails there with ClassCastException.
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
  public final ImageView imgFavoriteLeague;

  @NonNull
  public final TextView txtFavoriteLeague;

  private FavoriteLeagueBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnReorderFavorite, @NonNull ImageView imgDeleteFavorite,
      @NonNull ImageView imgFavoriteArrow, @NonNull ImageView imgFavoriteLeague,
      @NonNull TextView txtFavoriteLeague) {
    this.rootView = rootView;
    this.btnReorderFavorite = btnReorderFavorite;
    this.imgDeleteFavorite = imgDeleteFavorite;
    this.imgFavoriteArrow = imgFavoriteArrow;
    this.imgFavoriteLeague = imgFavoriteLeague;
    this.txtFavoriteLeague = txtFavoriteLeague;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent while this
    // method does the attaching itself. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.favorite_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLeagueBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any break jumps past the return to the throw, and id still holds the ID whose lookup failed.
    // For example, if imgFavoriteArrow is absent, the message ends in id/imgFavoriteArrow.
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

      id = R.id.imgFavoriteLeague;
      ImageView imgFavoriteLeague = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteLeague == null) {
        break missingId;
      }

      id = R.id.txtFavoriteLeague;
      TextView txtFavoriteLeague = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteLeague == null) {
        break missingId;
      }

      return new FavoriteLeagueBinding((RelativeLayout) rootView, btnReorderFavorite,
          imgDeleteFavorite, imgFavoriteArrow, imgFavoriteLeague, txtFavoriteLeague);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

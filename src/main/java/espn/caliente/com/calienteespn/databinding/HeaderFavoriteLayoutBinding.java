/*
 * Binds the favorite header layout, exposing its root RelativeLayout under two fields plus two
 * ImageViews and a league-name TextView. inflate builds the tree and delegates to bind, which
 * resolves each child by ID in order and throws before construction if any is absent.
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

public final class HeaderFavoriteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout favoriteHeaderLayout;

  @NonNull
  public final ImageView imgFavoriteSettings;

  @NonNull
  public final ImageView imgFavoriteTeamLogo;

  @NonNull
  public final TextView txtFavoriteLeagueName;

  private HeaderFavoriteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout favoriteHeaderLayout, @NonNull ImageView imgFavoriteSettings,
      @NonNull ImageView imgFavoriteTeamLogo, @NonNull TextView txtFavoriteLeagueName) {
    this.rootView = rootView;
    this.favoriteHeaderLayout = favoriteHeaderLayout;
    this.imgFavoriteSettings = imgFavoriteSettings;
    this.imgFavoriteTeamLogo = imgFavoriteTeamLogo;
    this.txtFavoriteLeagueName = txtFavoriteLeagueName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.header_favorite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFavoriteLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when all children exist.
    RelativeLayout favoriteHeaderLayout = (RelativeLayout) rootView;

    int id;
    // The first absent view, in the order settings, team logo, league name, breaks out with id
    // still holding its ID and skips the return.
    missingId: {
      id = R.id.imgFavoriteSettings;
      ImageView imgFavoriteSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteSettings == null) {
        break missingId;
      }

      id = R.id.imgFavoriteTeamLogo;
      ImageView imgFavoriteTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteTeamLogo == null) {
        break missingId;
      }

      id = R.id.txtFavoriteLeagueName;
      TextView txtFavoriteLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteLeagueName == null) {
        break missingId;
      }

      return new HeaderFavoriteLayoutBinding((RelativeLayout) rootView, favoriteHeaderLayout,
          imgFavoriteSettings, imgFavoriteTeamLogo, txtFavoriteLeagueName);
    }
    // Converts that ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

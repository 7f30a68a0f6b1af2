/*
 * Wraps the add_favorite_team layout: a LinearLayout root holding a logo ImageView and a name
 * TextView. Each inflate overload inflates the tree and hands it to bind. bind looks up both
 * children and returns a binding with both, or throws naming the first one it cannot find.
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

public final class AddFavoriteTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddFavoriteTeamLogo;

  @NonNull
  public final TextView txtAddFavoriteTeamName;

  private AddFavoriteTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddFavoriteTeamLogo, @NonNull TextView txtAddFavoriteTeamName) {
    this.rootView = rootView;
    this.imgAddFavoriteTeamLogo = imgAddFavoriteTeamLogo;
    this.txtAddFavoriteTeamName = txtAddFavoriteTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFavoriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFavoriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the root of the layout as the return value that bind casts. The
    // parent only provides layout parameters until addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_favorite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFavoriteTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The logo is looked up before the name, so if both are absent the exception names
    // imgAddFavoriteTeamLogo, because the first break skips the second lookup.
    missingId: {
      id = R.id.imgAddFavoriteTeamLogo;
      ImageView imgAddFavoriteTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFavoriteTeamLogo == null) {
        break missingId;
      }

      id = R.id.txtAddFavoriteTeamName;
      TextView txtAddFavoriteTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteTeamName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new AddFavoriteTeamBinding((LinearLayout) rootView, imgAddFavoriteTeamLogo,
          txtAddFavoriteTeamName);
    }
    // Converts the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

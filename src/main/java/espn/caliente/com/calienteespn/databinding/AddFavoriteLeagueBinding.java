/*
 * Wraps the add_favorite_league layout, whose root is itself a TextView, so binding needs no
 * lookup by id and cannot fail for a missing child.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import espn.caliente.com.calienteespn.R;

public final class AddFavoriteLeagueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtAddFavoriteLeague;

  private AddFavoriteLeagueBinding(@NonNull TextView rootView,
      @NonNull TextView txtAddFavoriteLeague) {
    this.rootView = rootView;
    this.txtAddFavoriteLeague = txtAddFavoriteLeague;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFavoriteLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFavoriteLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_favorite_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFavoriteLeagueBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this explicit check turns a null
    // argument into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view used, so txtAddFavoriteLeague and getRoot refer to the same
    // TextView object. The cast throws ClassCastException if the root is some other kind of view.
    TextView txtAddFavoriteLeague = (TextView) rootView;

    return new AddFavoriteLeagueBinding((TextView) rootView, txtAddFavoriteLeague);
  }
}

/*
 * Binds the leagues fragment layout: a RelativeLayout root with an add-leagues button, a
 * DragLinearLayout container for favorite leagues and a label. bind looks up the three children in
 * that order and builds the binding only if every one is found; otherwise it throws with the
 * resource name of the first absent id. Both inflate overloads go through bind, so the same check
 * applies to every instance.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

import espn.caliente.com.calienteespn.R;

public final class FragmentLeaguesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddLeagues;

  @NonNull
  public final DragLinearLayout favoriteLeaguesContainer;

  @NonNull
  public final TextView txtFavLeaguesLabel;

  private FragmentLeaguesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddLeagues,
      @NonNull DragLinearLayout favoriteLeaguesContainer,
      @NonNull TextView txtFavLeaguesLabel) {
    this.rootView = rootView;
    this.btnAddLeagues = btnAddLeagues;
    this.favoriteLeaguesContainer = favoriteLeaguesContainer;
    this.txtFavLeaguesLabel = txtFavLeaguesLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but is not attached. Attachment is
    // done by hand, and only when requested.
    View root = inflater.inflate(R.layout.fragment_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaguesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddLeagues;
      Button btnAddLeagues = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLeagues == null) {
        break missingId;
      }

      id = R.id.favoriteLeaguesContainer;
      // The lookup result is cast by this assignment, so a view with this id that is not a
      // DragLinearLayout fails with ClassCastException rather than the missing-view message.
      DragLinearLayout favoriteLeaguesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLeaguesContainer == null) {
        break missingId;
      }

      id = R.id.txtFavLeaguesLabel;
      TextView txtFavLeaguesLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFavLeaguesLabel == null) {
        break missingId;
      }

      return new FragmentLeaguesBinding((RelativeLayout) rootView, btnAddLeagues,
          favoriteLeaguesContainer, txtFavLeaguesLabel);
    }
    // This is reached only through a break; getResourceName converts the int id into its name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

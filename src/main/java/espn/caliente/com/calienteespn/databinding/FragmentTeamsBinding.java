/*
 * Binds the teams fragment layout: a ConstraintLayout root with a MaterialButton for adding teams,
 * a DragLinearLayout of favorite teams and two text views. bind resolves the four children by id
 * in order and throws naming the first absent one. The relativeLayout field is not looked up; it
 * is the root itself, so it and getRoot return the same object.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

import espn.caliente.com.calienteespn.R;

public final class FragmentTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddTeams;

  @NonNull
  public final DragLinearLayout favoriteTeamsContainer;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtFavTeamsLabel;

  private FragmentTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddTeams, @NonNull DragLinearLayout favoriteTeamsContainer,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView textView,
      @NonNull TextView txtFavTeamsLabel) {
    this.rootView = rootView;
    this.btnAddTeams = btnAddTeams;
    this.favoriteTeamsContainer = favoriteTeamsContainer;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.txtFavTeamsLabel = txtFavTeamsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attachment follows only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being searched, so a break leaves it on the absent one. For
    // example, with the button present and the container missing, the message names
    // favoriteTeamsContainer and the text lookups never run.
    missingId: {
      id = R.id.btnAddTeams;
      MaterialButton btnAddTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTeams == null) {
        break missingId;
      }

      id = R.id.favoriteTeamsContainer;
      DragLinearLayout favoriteTeamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeamsContainer == null) {
        break missingId;
      }

      // The root view itself carries this id.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      // The root cast above runs only after the button and container are found. A root that is not
      // a ConstraintLayout therefore throws ClassCastException at that point rather than producing
      // the missing-view message.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtFavTeamsLabel;
      TextView txtFavTeamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFavTeamsLabel == null) {
        break missingId;
      }

      return new FragmentTeamsBinding((ConstraintLayout) rootView, btnAddTeams, favoriteTeamsContainer,
          relativeLayout, textView, txtFavTeamsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

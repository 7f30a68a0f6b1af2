/*
 * Wraps the event_goal layout: a RelativeLayout root with a logo ImageView and four TextViews for
 * minute, player name, team name and a centered live label. Each inflate overload builds the tree
 * and passes it to bind. bind resolves the five children in order and returns a binding holding
 * all of them, or throws naming the first missing id. The public fields are then filled by callers
 * without further lookups.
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

public final class EventGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGoalLogo;

  @NonNull
  public final TextView txtGoalMin;

  @NonNull
  public final TextView txtGoalPlayerName;

  @NonNull
  public final TextView txtGoalTeamName;

  @NonNull
  public final TextView txtLiveGoalCenter;

  private EventGoalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGoalLogo,
      @NonNull TextView txtGoalMin, @NonNull TextView txtGoalPlayerName,
      @NonNull TextView txtGoalTeamName, @NonNull TextView txtLiveGoalCenter) {
    this.rootView = rootView;
    this.imgGoalLogo = imgGoalLogo;
    this.txtGoalMin = txtGoalMin;
    this.txtGoalPlayerName = txtGoalPlayerName;
    this.txtGoalTeamName = txtGoalTeamName;
    this.txtLiveGoalCenter = txtLiveGoalCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root, which bind casts.
    // When attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.event_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Layout ids here use underscore names, such as img_goal_logo, while the fields use camel
      // case, such as imgGoalLogo. A renamed id must therefore be changed in this lookup, not only
      // in the field.
      id = R.id.img_goal_logo;
      // findChildViewById returns null rather than throwing when no descendant matches, so each
      // result is tested before the next step.
      ImageView imgGoalLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgGoalLogo == null) {
        break missingId;
      }

      id = R.id.txt_goal_min;
      TextView txtGoalMin = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalMin == null) {
        break missingId;
      }

      id = R.id.txt_goal_player_name;
      TextView txtGoalPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalPlayerName == null) {
        break missingId;
      }

      id = R.id.txt_goal_team_name;
      TextView txtGoalTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalTeamName == null) {
        break missingId;
      }

      // This is the fifth and last lookup; if it fails, id still holds R.id.txt_live_goal_center,
      // so the message names that view and not an earlier one.
      id = R.id.txt_live_goal_center;
      TextView txtLiveGoalCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveGoalCenter == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new EventGoalBinding((RelativeLayout) rootView, imgGoalLogo, txtGoalMin,
          txtGoalPlayerName, txtGoalTeamName, txtLiveGoalCenter);
    }
    // Turns the id left by the break into a package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

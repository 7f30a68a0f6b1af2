/*
 * Binds the event_sets layout. Its LinearLayout root is exposed both as rootView and as setsTable,
 * alongside a descendant LinearLayout scroller_sets and two TextViews for the away and home team
 * names. inflate builds the tree from R.layout.event_sets and calls bind. bind checks each
 * required descendant before building the holder and throws NullPointerException naming the first
 * one that is absent.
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

import espn.caliente.com.calienteespn.R;

public final class EventSetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scrollerSets;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout setsTable;

  @NonNull
  public final TextView txtSetsAwayTeamName;

  @NonNull
  public final TextView txtSetsHomeTeamName;

  private EventSetsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout scrollerSets,
      @NonNull LinearLayout setsTable, @NonNull TextView txtSetsAwayTeamName,
      @NonNull TextView txtSetsHomeTeamName) {
    this.rootView = rootView;
    this.scrollerSets = scrollerSets;
    this.setsTable = setsTable;
    this.txtSetsAwayTeamName = txtSetsAwayTeamName;
    this.txtSetsHomeTeamName = txtSetsHomeTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. When attachToParent is
    // true, parent must be non-null because the manual addView below is called on it.
    View root = inflater.inflate(R.layout.event_sets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroller_sets;
      // Checked first, so a missing scroller_sets is reported even when the name views are also
      // absent.
      LinearLayout scrollerSets = ViewBindings.findChildViewById(rootView, id);
      if (scrollerSets == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as setsTable, so this step never breaks out. A root
      // that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout setsTable = (LinearLayout) rootView;

      id = R.id.txt_sets_away_team_name;
      TextView txtSetsAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtSetsAwayTeamName == null) {
        break missingId;
      }

      id = R.id.txt_sets_home_team_name;
      TextView txtSetsHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtSetsHomeTeamName == null) {
        break missingId;
      }

      return new EventSetsBinding((LinearLayout) rootView, scrollerSets, setsTable,
          txtSetsAwayTeamName, txtSetsHomeTeamName);
    }
    // id still holds the ID from the last lookup attempted, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

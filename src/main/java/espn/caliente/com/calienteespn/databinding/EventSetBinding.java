/*
 * Binds a single event_set row: a LinearLayout root with three TextViews, txt_set_number,
 * txt_sets_away_value and txt_sets_home_value. inflate creates the row from R.layout.event_set and
 * delegates to bind. bind can also be used on an existing row view. Each inflate call creates a
 * new view tree and a new holder.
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

public final class EventSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSetNumber;

  @NonNull
  public final TextView txtSetsAwayValue;

  @NonNull
  public final TextView txtSetsHomeValue;

  private EventSetBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSetNumber,
      @NonNull TextView txtSetsAwayValue, @NonNull TextView txtSetsHomeValue) {
    this.rootView = rootView;
    this.txtSetNumber = txtSetNumber;
    this.txtSetsAwayValue = txtSetsAwayValue;
    this.txtSetsHomeValue = txtSetsHomeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout params to the container
    // while still returning the row itself.
    View root = inflater.inflate(R.layout.event_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSetBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order. If txt_sets_away_value is missing, txt_set_number has already
    // passed, id holds the away ID at the break, and txt_sets_home_value is never searched.
    missingId: {
      id = R.id.txt_set_number;
      TextView txtSetNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSetNumber == null) {
        break missingId;
      }

      id = R.id.txt_sets_away_value;
      TextView txtSetsAwayValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSetsAwayValue == null) {
        break missingId;
      }

      id = R.id.txt_sets_home_value;
      TextView txtSetsHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSetsHomeValue == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type would
      // be.
      return new EventSetBinding((LinearLayout) rootView, txtSetNumber, txtSetsAwayValue,
          txtSetsHomeValue);
    }
    // Converts the failing numeric ID to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

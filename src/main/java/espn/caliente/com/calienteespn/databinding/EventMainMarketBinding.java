/*
 * Holds typed references to the six TextViews of the event_main_market layout, under a
 * LinearLayout root. inflate builds the tree from R.layout.event_main_market and hands its root to
 * bind. bind looks up every child beneath that root and either builds the holder or throws, naming
 * the first absent ID. The root is kept only as rootView and returned by getRoot. It is not
 * exposed as a separate named field.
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

public final class EventMainMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMainMarketName;

  @NonNull
  public final TextView txtMainMarketNameAway;

  @NonNull
  public final TextView txtMainMarketNameHome;

  @NonNull
  public final TextView txtMainMarketOddsAway;

  @NonNull
  public final TextView txtMainMarketOddsHome;

  @NonNull
  public final TextView txtMoreMarkets;

  private EventMainMarketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMainMarketName, @NonNull TextView txtMainMarketNameAway,
      @NonNull TextView txtMainMarketNameHome, @NonNull TextView txtMainMarketOddsAway,
      @NonNull TextView txtMainMarketOddsHome, @NonNull TextView txtMoreMarkets) {
    this.rootView = rootView;
    this.txtMainMarketName = txtMainMarketName;
    this.txtMainMarketNameAway = txtMainMarketNameAway;
    this.txtMainMarketNameHome = txtMainMarketNameHome;
    this.txtMainMarketOddsAway = txtMainMarketOddsAway;
    this.txtMainMarketOddsHome = txtMainMarketOddsHome;
    this.txtMoreMarkets = txtMoreMarkets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMainMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The returned root is detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMainMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root whatever the parent.
    // Adding it to parent is a separate step, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_main_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMainMarketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first failure. For example, a layout missing
    // both txtMainMarketOddsAway and txtMoreMarkets fails on txtMainMarketOddsAway, and the
    // message names only that ID.
    missingId: {
      id = R.id.txtMainMarketName;
      TextView txtMainMarketName = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketName == null) {
        break missingId;
      }

      id = R.id.txtMainMarketNameAway;
      TextView txtMainMarketNameAway = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketNameAway == null) {
        break missingId;
      }

      id = R.id.txtMainMarketNameHome;
      TextView txtMainMarketNameHome = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketNameHome == null) {
        break missingId;
      }

      id = R.id.txtMainMarketOddsAway;
      TextView txtMainMarketOddsAway = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketOddsAway == null) {
        break missingId;
      }

      id = R.id.txtMainMarketOddsHome;
      TextView txtMainMarketOddsHome = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketOddsHome == null) {
        break missingId;
      }

      id = R.id.txtMoreMarkets;
      TextView txtMoreMarkets = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreMarkets == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a root of the
      // wrong type shows up here as ClassCastException.
      return new EventMainMarketBinding((LinearLayout) rootView, txtMainMarketName,
          txtMainMarketNameAway, txtMainMarketNameHome, txtMainMarketOddsAway, txtMainMarketOddsHome,
          txtMoreMarkets);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the event_single_market_line layout: a LinearLayout root holding two TextViews,
 * txtMainMarketName and txtMainMarketOdds. inflate creates the line from
 * R.layout.event_single_market_line and passes it to bind, which requires both views and otherwise
 * throws naming the absent one.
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

public final class EventSingleMarketLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMainMarketName;

  @NonNull
  public final TextView txtMainMarketOdds;

  private EventSingleMarketLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMainMarketName, @NonNull TextView txtMainMarketOdds) {
    this.rootView = rootView;
    this.txtMainMarketName = txtMainMarketName;
    this.txtMainMarketOdds = txtMainMarketOdds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSingleMarketLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the line detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSingleMarketLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The line is returned unattached, and attaching is done by hand only when asked. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.event_single_market_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSingleMarketLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup only searches beneath this root, so the txtMainMarketName ID, also used by the
      // event_main_market layout, finds only the view inside this line.
      id = R.id.txtMainMarketName;
      TextView txtMainMarketName = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketName == null) {
        break missingId;
      }

      // Runs only if the name view was found, so when both are absent the message names
      // txtMainMarketName.
      id = R.id.txtMainMarketOdds;
      TextView txtMainMarketOdds = ViewBindings.findChildViewById(rootView, id);
      if (txtMainMarketOdds == null) {
        break missingId;
      }

      return new EventSingleMarketLineBinding((LinearLayout) rootView, txtMainMarketName,
          txtMainMarketOdds);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fixtures_soccer_header layout: a TableRow root with one required TextView. Both
 * inflate methods pass the new row to bind, which throws with the child's resource name if the
 * child is missing and otherwise wraps the root and child in a binding.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FixturesSoccerHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to TableRow, so a different root element fails there.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtFixturesSoccerTitle;

  private FixturesSoccerHeaderBinding(@NonNull TableRow rootView,
      @NonNull TextView txtFixturesSoccerTitle) {
    this.rootView = rootView;
    this.txtFixturesSoccerTitle = txtFixturesSoccerTitle;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params here. Attaching is done below with addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fixtures_soccer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesSoccerHeaderBinding bind(@NonNull View rootView) {
    // A missing child is reported by its resource name.
    int id;
    // If the lookup fails, control leaves the block with id still set to the title's ID, and the
    // throw reports a name ending in id/txtFixturesSoccerTitle.
    missingId: {
      id = R.id.txtFixturesSoccerTitle;
      TextView txtFixturesSoccerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerTitle == null) {
        break missingId;
      }

      return new FixturesSoccerHeaderBinding((TableRow) rootView, txtFixturesSoccerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

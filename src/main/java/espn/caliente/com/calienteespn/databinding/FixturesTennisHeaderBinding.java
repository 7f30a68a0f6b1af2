/*
 * Wraps the tennis fixtures header layout. Its root is a TableRow, and the binding holds no child
 * views, so callers get only the root. Both inflate overloads go through bind, which rejects a
 * null view and then casts the root to TableRow.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import espn.caliente.com.calienteespn.R;

public final class FixturesTennisHeaderBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  private FixturesTennisHeaderBinding(@NonNull TableRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesTennisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesTennisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the row layout params; attaching is left
    // to the flag below. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fixtures_tennis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesTennisHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FixturesTennisHeaderBinding((TableRow) rootView);
  }
}

/*
 * Binds the fixtures_main_table layout, whose TableLayout root has no required children. bind
 * checks only that the root is non-null and casts it, and both inflate methods end in bind.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import espn.caliente.com.calienteespn.R;

public final class FixturesMainTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  private FixturesMainTableBinding(@NonNull TableLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesMainTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesMainTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the branch below calls addView on
    // it.
    View root = inflater.inflate(R.layout.fixtures_main_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesMainTableBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail first, and casting null would succeed, so without this
    // check a binding could be built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FixturesMainTableBinding((TableLayout) rootView);
  }
}

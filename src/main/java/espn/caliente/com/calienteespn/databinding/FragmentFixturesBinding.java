/*
 * Binds the fixtures fragment layout. Its root is a SwipeRefreshLayout holding a scroll view, a
 * league spinner, a loading text and a LinearLayout container. bind checks the four child ids in
 * order and throws naming the first one not found. The swipe-refresh field is not looked up but
 * taken from the root, so it and getRoot return the same object. Callers reach bind through either
 * inflate overload or by passing a view that is already inflated.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FragmentFixturesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout fixturesScrollView;

  @NonNull
  public final SwipeRefreshLayout fixturesSwipeRefreshLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Spinner spinnerLeagueSelector;

  @NonNull
  public final TextView txtLoadingFixtures;

  private FragmentFixturesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout fixturesScrollView,
      @NonNull SwipeRefreshLayout fixturesSwipeRefreshLayout, @NonNull ScrollView scroll,
      @NonNull Spinner spinnerLeagueSelector, @NonNull TextView txtLoadingFixtures) {
    this.rootView = rootView;
    this.fixturesScrollView = fixturesScrollView;
    this.fixturesSwipeRefreshLayout = fixturesSwipeRefreshLayout;
    this.scroll = scroll;
    this.spinnerLeagueSelector = spinnerLeagueSelector;
    this.txtLoadingFixtures = txtLoadingFixtures;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fixtures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixturesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw after the block names the first missing view. For
    // example, a layout lacking the spinner breaks with id equal to R.id.spinnerLeagueSelector and
    // never checks the loading text.
    missingId: {
      id = R.id.fixturesScrollView;
      LinearLayout fixturesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fixturesScrollView == null) {
        break missingId;
      }

      // The root view itself is the swipe-refresh layout.
      SwipeRefreshLayout fixturesSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // If fixturesScrollView is present but the root is not a SwipeRefreshLayout, the cast above
      // throws ClassCastException before this scroll lookup runs.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinnerLeagueSelector;
      Spinner spinnerLeagueSelector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeagueSelector == null) {
        break missingId;
      }

      id = R.id.txtLoadingFixtures;
      TextView txtLoadingFixtures = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingFixtures == null) {
        break missingId;
      }

      // rootView and fixturesSwipeRefreshLayout are the same instance here. It is passed twice so
      // that both the root accessor and the named field work.
      return new FragmentFixturesBinding((SwipeRefreshLayout) rootView, fixturesScrollView,
          fixturesSwipeRefreshLayout, scroll, spinnerLeagueSelector, txtLoadingFixtures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

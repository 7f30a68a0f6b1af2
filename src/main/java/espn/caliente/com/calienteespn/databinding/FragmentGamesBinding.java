/*
 * Binds the games fragment layout: a RelativeLayout root with an events LinearLayout, a
 * SwipeRefreshLayout and a loading text. Unlike in the fixtures layout, the swipe-refresh view
 * here is a child found by id, not the root. bind requires all three views and throws naming the
 * first one not found, so a returned binding never holds a null view.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FragmentGamesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout eventsScrollView;

  @NonNull
  public final SwipeRefreshLayout gamesSwipeRefreshLayout;

  @NonNull
  public final TextView txtLoadingEvents;

  private FragmentGamesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout eventsScrollView,
      @NonNull SwipeRefreshLayout gamesSwipeRefreshLayout, @NonNull TextView txtLoadingEvents) {
    this.rootView = rootView;
    this.eventsScrollView = eventsScrollView;
    this.gamesSwipeRefreshLayout = gamesSwipeRefreshLayout;
    this.txtLoadingEvents = txtLoadingEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root receive layout params from it. addView
    // below then attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: events container, swipe-refresh layout, loading text. Each sets
    // id before searching, so the break leaves the absent view's id for the message. For example,
    // a missing loading text yields its own name even though the other two were found.
    missingId: {
      id = R.id.eventsScrollView;
      LinearLayout eventsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventsScrollView == null) {
        break missingId;
      }

      id = R.id.gamesSwipeRefreshLayout;
      SwipeRefreshLayout gamesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamesSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtLoadingEvents;
      TextView txtLoadingEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingEvents == null) {
        break missingId;
      }

      return new FragmentGamesBinding((RelativeLayout) rootView, eventsScrollView,
          gamesSwipeRefreshLayout, txtLoadingEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

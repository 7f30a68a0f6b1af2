/*
 * Binds the activity_favorite layout, whose root is a RelativeLayout holding a pager, a tab layout
 * and a toolbar. bind checks pagerFavorite, tab_layout_favorite and toolbarFavorite in that order.
 * It throws a NullPointerException naming the first ID that is absent. The root is exposed both
 * through getRoot and as rootRelativeLayout.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import espn.caliente.com.calienteespn.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerFavorite;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TabLayout tabLayoutFavorite;

  @NonNull
  public final Toolbar toolbarFavorite;

  private ActivityFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerFavorite, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull TabLayout tabLayoutFavorite, @NonNull Toolbar toolbarFavorite) {
    this.rootView = rootView;
    this.pagerFavorite = pagerFavorite;
    this.rootRelativeLayout = rootRelativeLayout;
    this.tabLayoutFavorite = tabLayoutFavorite;
    this.toolbarFavorite = toolbarFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the error message can name a missing view.
    int id;
    missingId: {
      id = R.id.pagerFavorite;
      ViewPager pagerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (pagerFavorite == null) {
        break missingId;
      }

      // The root itself is rootRelativeLayout, so no lookup or null check is needed; a root of
      // another type throws a ClassCastException.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      // The tab layout's resource ID uses underscores, while the field name is camelCase.
      id = R.id.tab_layout_favorite;
      TabLayout tabLayoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFavorite == null) {
        break missingId;
      }

      id = R.id.toolbarFavorite;
      Toolbar toolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFavorite == null) {
        break missingId;
      }

      return new ActivityFavoriteBinding((RelativeLayout) rootView, pagerFavorite,
          rootRelativeLayout, tabLayoutFavorite, toolbarFavorite);
    }
    // Converts the failing numeric ID to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

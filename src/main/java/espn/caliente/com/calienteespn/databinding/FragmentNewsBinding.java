/*
 * Binds the news fragment layout: a RelativeLayout root holding a ListView of news, a
 * SwipeRefreshLayout, a progress bar for loading more items and a loading text. inflate builds the
 * tree, and bind resolves the four children by id in order, returning a binding only when all of
 * them exist. A missing child ends in a NullPointerException carrying that child's resource name,
 * so the caller learns which id the layout lacks.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView newsScrollView;

  @NonNull
  public final SwipeRefreshLayout newsSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressLoadingMoreNews;

  @NonNull
  public final TextView txtLoadingNews;

  private FragmentNewsBinding(@NonNull RelativeLayout rootView, @NonNull ListView newsScrollView,
      @NonNull SwipeRefreshLayout newsSwipeRefreshLayout,
      @NonNull ProgressBar progressLoadingMoreNews, @NonNull TextView txtLoadingNews) {
    this.rootView = rootView;
    this.newsScrollView = newsScrollView;
    this.newsSwipeRefreshLayout = newsSwipeRefreshLayout;
    this.progressLoadingMoreNews = progressLoadingMoreNews;
    this.txtLoadingNews = txtLoadingNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false gives the root the parent's layout
    // params. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. If the progress bar is absent, the break fires with
    // id set to R.id.progressLoadingMoreNews and the loading-text lookup is skipped, so the
    // message names the progress bar.
    missingId: {
      id = R.id.newsScrollView;
      ListView newsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollView == null) {
        break missingId;
      }

      id = R.id.newsSwipeRefreshLayout;
      SwipeRefreshLayout newsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressLoadingMoreNews;
      ProgressBar progressLoadingMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingMoreNews == null) {
        break missingId;
      }

      id = R.id.txtLoadingNews;
      TextView txtLoadingNews = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingNews == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new FragmentNewsBinding((RelativeLayout) rootView, newsScrollView,
          newsSwipeRefreshLayout, progressLoadingMoreNews, txtLoadingNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

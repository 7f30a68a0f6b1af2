/*
 * Wraps the videos fragment layout so callers get typed references to its root RelativeLayout, a
 * progress bar, a loading text, a ListView and a SwipeRefreshLayout. Callers either inflate, which
 * builds the view tree and hands it to bind, or call bind on a tree they already inflated. Both
 * paths end in bind, which resolves every child by ID and fails before any instance exists if one
 * is missing.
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

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoadingMoreVideos;

  @NonNull
  public final TextView txtLoadingVideos;

  @NonNull
  public final ListView videosScrollView;

  @NonNull
  public final SwipeRefreshLayout videosSwipeRefreshLayout;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoadingMoreVideos, @NonNull TextView txtLoadingVideos,
      @NonNull ListView videosScrollView, @NonNull SwipeRefreshLayout videosSwipeRefreshLayout) {
    this.rootView = rootView;
    this.progressLoadingMoreVideos = progressLoadingMoreVideos;
    this.txtLoadingVideos = txtLoadingVideos;
    this.videosScrollView = videosScrollView;
    this.videosSwipeRefreshLayout = videosSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root with parent's
    // layout params while the step below decides whether to add it. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {

    int id;
    // Checks run in field order and id keeps the last ID tried, so a break skips the return with
    // the missing view's ID in hand; for example, a layout lacking txtLoadingVideos leaves id at
    // R.id.txtLoadingVideos.
    missingId: {
      id = R.id.progressLoadingMoreVideos;
      ProgressBar progressLoadingMoreVideos = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingMoreVideos == null) {
        break missingId;
      }

      id = R.id.txtLoadingVideos;
      TextView txtLoadingVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingVideos == null) {
        break missingId;
      }

      id = R.id.videosScrollView;
      ListView videosScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videosScrollView == null) {
        break missingId;
      }

      id = R.id.videosSwipeRefreshLayout;
      SwipeRefreshLayout videosSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (videosSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all four
      // children were found.
      return new FragmentVideosBinding((RelativeLayout) rootView, progressLoadingMoreVideos,
          txtLoadingVideos, videosScrollView, videosSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_news layout: a ScrollView root holding a CarouselView, a share ImageView, a
 * FlexboxLayout of tags and five TextViews for header, subtitle, date, country and description.
 * Each inflate overload builds the view tree and hands it to bind. bind looks up the eight
 * children in a fixed order and returns a binding holding all of them, or throws naming the first
 * one that is absent. Callers then read the public fields directly instead of searching the tree
 * again.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.synnapps.carouselview.CarouselView;

import espn.caliente.com.calienteespn.R;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CarouselView imgNewsMain;

  @NonNull
  public final ImageView imgNewsShare;

  @NonNull
  public final FlexboxLayout tagsContainer;

  @NonNull
  public final TextView txtNewsCountry;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsDescription;

  @NonNull
  public final TextView txtNewsHeader;

  @NonNull
  public final TextView txtNewsSubtitle;

  private ActivityNewsBinding(@NonNull ScrollView rootView, @NonNull CarouselView imgNewsMain,
      @NonNull ImageView imgNewsShare, @NonNull FlexboxLayout tagsContainer,
      @NonNull TextView txtNewsCountry, @NonNull TextView txtNewsDate,
      @NonNull TextView txtNewsDescription, @NonNull TextView txtNewsHeader,
      @NonNull TextView txtNewsSubtitle) {
    this.rootView = rootView;
    this.imgNewsMain = imgNewsMain;
    this.imgNewsShare = imgNewsShare;
    this.tagsContainer = tagsContainer;
    this.txtNewsCountry = txtNewsCountry;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsDescription = txtNewsDescription;
    this.txtNewsHeader = txtNewsHeader;
    this.txtNewsSubtitle = txtNewsSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout's own root rather
    // than the parent, which bind needs so it can cast it; the parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds the value that failed.
    // If imgNewsMain and imgNewsShare are found but tagsContainer is not, the third break leaves
    // id equal to R.id.tagsContainer and the later lookups never run.
    missingId: {
      id = R.id.imgNewsMain;
      CarouselView imgNewsMain = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsMain == null) {
        break missingId;
      }

      id = R.id.imgNewsShare;
      ImageView imgNewsShare = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsShare == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.txtNewsCountry;
      TextView txtNewsCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsCountry == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      TextView txtNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsDescription;
      TextView txtNewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsDescription == null) {
        break missingId;
      }

      id = R.id.txtNewsHeader;
      TextView txtNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsHeader == null) {
        break missingId;
      }

      id = R.id.txtNewsSubtitle;
      TextView txtNewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsSubtitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field of the binding is non-null. A
      // root that is not a ScrollView makes the cast throw ClassCastException.
      return new ActivityNewsBinding((ScrollView) rootView, imgNewsMain, imgNewsShare,
          tagsContainer, txtNewsCountry, txtNewsDate, txtNewsDescription, txtNewsHeader,
          txtNewsSubtitle);
    }
    // getResourceName gives the full name in package:id/entry form, so the message names the
    // absent view, such as its txtNewsDate entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

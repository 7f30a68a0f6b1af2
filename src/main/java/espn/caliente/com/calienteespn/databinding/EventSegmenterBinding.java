/*
 * Wraps the event_segmenter layout, whose root is a SegmentedGroup from the info.hoang8f segmented
 * library, and exposes its two RadioButton children. inflate creates the tree from
 * R.layout.event_segmenter and calls bind. bind needs both buttons beneath the root and throws
 * NullPointerException naming the first one that is absent.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EventSegmenterBinding implements ViewBinding {
  /**
   * Typed as SegmentedGroup, so getRoot returns the group without a cast.
   */
  @NonNull
  private final SegmentedGroup rootView;

  @NonNull
  public final RadioButton btnEventBets;

  @NonNull
  public final RadioButton btnEventDetails;

  private EventSegmenterBinding(@NonNull SegmentedGroup rootView,
      @NonNull RadioButton btnEventBets, @NonNull RadioButton btnEventDetails) {
    this.rootView = rootView;
    this.btnEventBets = btnEventBets;
    this.btnEventDetails = btnEventDetails;
  }

  @Override
  @NonNull
  public SegmentedGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSegmenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSegmenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_segmenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSegmenterBinding bind(@NonNull View rootView) {
    int id;
    // btnEventBets is checked before btnEventDetails, so when both are absent the message names
    // btnEventBets.
    missingId: {
      id = R.id.btnEventBets;
      RadioButton btnEventBets = ViewBindings.findChildViewById(rootView, id);
      if (btnEventBets == null) {
        break missingId;
      }

      id = R.id.btnEventDetails;
      RadioButton btnEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnEventDetails == null) {
        break missingId;
      }

      // The SegmentedGroup cast throws ClassCastException if bind is given a view of another type.
      return new EventSegmenterBinding((SegmentedGroup) rootView, btnEventBets, btnEventDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

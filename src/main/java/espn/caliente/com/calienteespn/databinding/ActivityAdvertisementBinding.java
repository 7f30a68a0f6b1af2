/*
 * Binds the activity_advertisement layout, a RelativeLayout root holding an advertisement image
 * and a close control. bind requires both child IDs and throws a NullPointerException naming the
 * first one it cannot find.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdvertisement;

  @NonNull
  public final ImageView txtCloseAdvertise;

  private ActivityAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAdvertisement, @NonNull ImageView txtCloseAdvertise) {
    this.rootView = rootView;
    this.imgAdvertisement = imgAdvertisement;
    this.txtCloseAdvertise = txtCloseAdvertise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root stays the layout's top view; attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // Records the ID being checked so that the failure message can name it.
    int id;
    missingId: {
      id = R.id.imgAdvertisement;
      ImageView imgAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvertisement == null) {
        break missingId;
      }

      id = R.id.txtCloseAdvertise;
      // The close control is declared as an ImageView, so the layout element under this ID must be
      // an image view.
      ImageView txtCloseAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseAdvertise == null) {
        break missingId;
      }

      return new ActivityAdvertisementBinding((RelativeLayout) rootView, imgAdvertisement,
          txtCloseAdvertise);
    }
    // This is reached only through a break, so id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

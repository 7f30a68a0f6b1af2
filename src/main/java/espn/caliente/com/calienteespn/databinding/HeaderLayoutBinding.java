/*
 * Binds the main header layout: a root RelativeLayout also exposed as headerLayout, two
 * ImageViews, and four TextViews for adding and editing a favorite league and team. Both inflate
 * overloads end in bind, which takes the root as headerLayout, then resolves the six children by
 * ID. It either returns a full binding or throws naming the first one missing.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the root cast here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgAppoxeeIcon;

  @NonNull
  public final ImageView imgHeaderLogo;

  @NonNull
  public final TextView txtAddFavoriteLeague;

  @NonNull
  public final TextView txtAddFavoriteTeam;

  @NonNull
  public final TextView txtEditFavoriteLeague;

  @NonNull
  public final TextView txtEditFavoriteTeam;

  private HeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgAppoxeeIcon,
      @NonNull ImageView imgHeaderLogo, @NonNull TextView txtAddFavoriteLeague,
      @NonNull TextView txtAddFavoriteTeam, @NonNull TextView txtEditFavoriteLeague,
      @NonNull TextView txtEditFavoriteTeam) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgAppoxeeIcon = imgAppoxeeIcon;
    this.imgHeaderLogo = imgHeaderLogo;
    this.txtAddFavoriteLeague = txtAddFavoriteLeague;
    this.txtAddFavoriteTeam = txtAddFavoriteTeam;
    this.txtEditFavoriteLeague = txtEditFavoriteLeague;
    this.txtEditFavoriteTeam = txtEditFavoriteTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so its layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // first.
    RelativeLayout headerLayout = (RelativeLayout) rootView;

    int id;
    // The six lookups run in field order and each miss breaks out with id still set; if both
    // txtAddFavoriteTeam and txtEditFavoriteTeam are absent, the message names txtAddFavoriteTeam,
    // the earlier one.
    missingId: {
      id = R.id.imgAppoxeeIcon;
      ImageView imgAppoxeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppoxeeIcon == null) {
        break missingId;
      }

      id = R.id.imgHeaderLogo;
      ImageView imgHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderLogo == null) {
        break missingId;
      }

      id = R.id.txtAddFavoriteLeague;
      TextView txtAddFavoriteLeague = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteLeague == null) {
        break missingId;
      }

      id = R.id.txtAddFavoriteTeam;
      TextView txtAddFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.txtEditFavoriteLeague;
      TextView txtEditFavoriteLeague = ViewBindings.findChildViewById(rootView, id);
      if (txtEditFavoriteLeague == null) {
        break missingId;
      }

      id = R.id.txtEditFavoriteTeam;
      TextView txtEditFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtEditFavoriteTeam == null) {
        break missingId;
      }

      return new HeaderLayoutBinding((RelativeLayout) rootView, headerLayout, imgAppoxeeIcon,
          imgHeaderLogo, txtAddFavoriteLeague, txtAddFavoriteTeam, txtEditFavoriteLeague,
          txtEditFavoriteTeam);
    }
    // Reached only by break; turns the stored ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

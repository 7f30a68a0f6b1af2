/*
 * Binds the event_info layout to typed view fields. inflate builds the tree from
 * R.layout.event_info and passes its root to bind, which finds each required child by ID and
 * builds the holder, or throws if one is absent. The root LinearLayout is also stored as
 * gameInfoTable, so that field and getRoot return the same view. Callers either inflate a new tree
 * or call bind on one that already exists, and the references stay fixed for the life of the
 * object.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class EventInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here and does not search for a
   * child.
   */
  @NonNull
  public final LinearLayout gameInfoTable;

  @NonNull
  public final TextView lblGameInfoStadium;

  @NonNull
  public final TextView lblGameInfoWeather;

  @NonNull
  public final TextView txtGameInfoSeason;

  @NonNull
  public final TextView txtGameInfoStadium;

  @NonNull
  public final TextView txtGameInfoWeather;

  private EventInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameInfoTable, @NonNull TextView lblGameInfoStadium,
      @NonNull TextView lblGameInfoWeather, @NonNull TextView txtGameInfoSeason,
      @NonNull TextView txtGameInfoStadium, @NonNull TextView txtGameInfoWeather) {
    this.rootView = rootView;
    this.gameInfoTable = gameInfoTable;
    this.lblGameInfoStadium = lblGameInfoStadium;
    this.lblGameInfoWeather = lblGameInfoWeather;
    this.txtGameInfoSeason = txtGameInfoSeason;
    this.txtGameInfoStadium = txtGameInfoStadium;
    this.txtGameInfoWeather = txtGameInfoWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root. attachToRoot
    // stays false so inflate returns the layout's own root, not the parent. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first
    // missing view. For example, if lbl_game_info_stadium is found but lbl_game_info_weather is
    // not, the exception names lbl_game_info_weather and the later lookups never run.
    missingId: {
      // This cast throws ClassCastException, not the missing-view exception, when rootView is not
      // a LinearLayout.
      LinearLayout gameInfoTable = (LinearLayout) rootView;

      id = R.id.lbl_game_info_stadium;
      TextView lblGameInfoStadium = ViewBindings.findChildViewById(rootView, id);
      if (lblGameInfoStadium == null) {
        break missingId;
      }

      id = R.id.lbl_game_info_weather;
      TextView lblGameInfoWeather = ViewBindings.findChildViewById(rootView, id);
      if (lblGameInfoWeather == null) {
        break missingId;
      }

      id = R.id.txt_game_info_season;
      TextView txtGameInfoSeason = ViewBindings.findChildViewById(rootView, id);
      if (txtGameInfoSeason == null) {
        break missingId;
      }

      id = R.id.txt_game_info_stadium;
      TextView txtGameInfoStadium = ViewBindings.findChildViewById(rootView, id);
      if (txtGameInfoStadium == null) {
        break missingId;
      }

      id = R.id.txt_game_info_weather;
      TextView txtGameInfoWeather = ViewBindings.findChildViewById(rootView, id);
      if (txtGameInfoWeather == null) {
        break missingId;
      }

      return new EventInfoBinding((LinearLayout) rootView, gameInfoTable,
          lblGameInfoStadium, lblGameInfoWeather, txtGameInfoSeason,
          txtGameInfoStadium, txtGameInfoWeather);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fixtures_american_sports_row layout, a TableRow holding one ImageView and seven
 * TextViews, to typed final fields. Both inflate methods funnel into bind, which resolves the
 * eight children in a fixed order. It builds the binding through the private constructor only when
 * every lookup succeeds, and otherwise throws naming the first ID it could not find. A binding
 * made this way holds non-null references for its whole life.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FixturesAmericanSportsRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to TableRow, so the layout's root element must be a
   * TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView imgFixturesAmericanSportLogo;

  @NonNull
  public final TextView txtFixturesAmericanSportAverage;

  @NonNull
  public final TextView txtFixturesAmericanSportJD;

  @NonNull
  public final TextView txtFixturesAmericanSportLost;

  @NonNull
  public final TextView txtFixturesAmericanSportPlayed;

  @NonNull
  public final TextView txtFixturesAmericanSportRank;

  @NonNull
  public final TextView txtFixturesAmericanSportTeamName;

  @NonNull
  public final TextView txtFixturesAmericanSportWon;

  /**
   * Reachable only from bind, which supplies the views in this parameter order after checking each
   * is non-null. Seven of the parameters are TextViews, so the compiler cannot catch a swapped
   * pair, and the order must be kept in step with the call in bind.
   */
  private FixturesAmericanSportsRowBinding(@NonNull TableRow rootView,
      @NonNull ImageView imgFixturesAmericanSportLogo,
      @NonNull TextView txtFixturesAmericanSportAverage,
      @NonNull TextView txtFixturesAmericanSportJD, @NonNull TextView txtFixturesAmericanSportLost,
      @NonNull TextView txtFixturesAmericanSportPlayed,
      @NonNull TextView txtFixturesAmericanSportRank,
      @NonNull TextView txtFixturesAmericanSportTeamName,
      @NonNull TextView txtFixturesAmericanSportWon) {
    this.rootView = rootView;
    this.imgFixturesAmericanSportLogo = imgFixturesAmericanSportLogo;
    this.txtFixturesAmericanSportAverage = txtFixturesAmericanSportAverage;
    this.txtFixturesAmericanSportJD = txtFixturesAmericanSportJD;
    this.txtFixturesAmericanSportLost = txtFixturesAmericanSportLost;
    this.txtFixturesAmericanSportPlayed = txtFixturesAmericanSportPlayed;
    this.txtFixturesAmericanSportRank = txtFixturesAmericanSportRank;
    this.txtFixturesAmericanSportTeamName = txtFixturesAmericanSportTeamName;
    this.txtFixturesAmericanSportWon = txtFixturesAmericanSportWon;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesAmericanSportsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout attributes are then not turned into layout
    // params, and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesAmericanSportsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fixtures_american_sports_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesAmericanSportsRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id holding that child's ID, so only the first missing
    // view is reported. For example, if txtFixturesAmericanSportLost is absent, the logo, average
    // and JD lookups have already succeeded. The played, rank, team name and won lookups then
    // never run, and the message ends in id/txtFixturesAmericanSportLost.
    missingId: {
      id = R.id.imgFixturesAmericanSportLogo;
      ImageView imgFixturesAmericanSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFixturesAmericanSportLogo == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportAverage;
      TextView txtFixturesAmericanSportAverage = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportAverage == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportJD;
      TextView txtFixturesAmericanSportJD = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportJD == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportLost;
      TextView txtFixturesAmericanSportLost = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportLost == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportPlayed;
      TextView txtFixturesAmericanSportPlayed = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportPlayed == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportRank;
      TextView txtFixturesAmericanSportRank = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportRank == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportTeamName;
      TextView txtFixturesAmericanSportTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportTeamName == null) {
        break missingId;
      }

      id = R.id.txtFixturesAmericanSportWon;
      TextView txtFixturesAmericanSportWon = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportWon == null) {
        break missingId;
      }

      // Reached only after all eight views were found. The cast of rootView to TableRow happens
      // here, after the child lookups, so a wrong root type surfaces only once all children are
      // present.
      return new FixturesAmericanSportsRowBinding((TableRow) rootView, imgFixturesAmericanSportLogo,
          txtFixturesAmericanSportAverage, txtFixturesAmericanSportJD,
          txtFixturesAmericanSportLost, txtFixturesAmericanSportPlayed,
          txtFixturesAmericanSportRank, txtFixturesAmericanSportTeamName,
          txtFixturesAmericanSportWon);
    }
    // getResourceName returns the full package:type/entry form, which puts the missing view's
    // entry name in the message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

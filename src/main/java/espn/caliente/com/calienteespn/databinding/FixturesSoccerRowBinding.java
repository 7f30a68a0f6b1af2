/*
 * Binds the fixtures_soccer_row layout, a TableRow holding one ImageView and six TextViews, to
 * final typed fields. Both inflate methods end in bind, which resolves the seven children in a
 * fixed order. It returns a binding only when all are found, and otherwise throws naming the first
 * missing ID.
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

public final class FixturesSoccerRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to TableRow, so the layout's root element has to be
   * one.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView imgFixturesSoccerLogo;

  @NonNull
  public final TextView txtFixturesSoccerDifference;

  @NonNull
  public final TextView txtFixturesSoccerGoals;

  @NonNull
  public final TextView txtFixturesSoccerPoints;

  @NonNull
  public final TextView txtFixturesSoccerRank;

  @NonNull
  public final TextView txtFixturesSoccerRecord;

  @NonNull
  public final TextView txtFixturesSoccerTeamName;

  /**
   * Only bind calls this, and only with seven non-null children. Six parameters share the type
   * TextView, so the argument order in bind must match this list exactly.
   */
  private FixturesSoccerRowBinding(@NonNull TableRow rootView,
      @NonNull ImageView imgFixturesSoccerLogo, @NonNull TextView txtFixturesSoccerDifference,
      @NonNull TextView txtFixturesSoccerGoals, @NonNull TextView txtFixturesSoccerPoints,
      @NonNull TextView txtFixturesSoccerRank, @NonNull TextView txtFixturesSoccerRecord,
      @NonNull TextView txtFixturesSoccerTeamName) {
    this.rootView = rootView;
    this.imgFixturesSoccerLogo = imgFixturesSoccerLogo;
    this.txtFixturesSoccerDifference = txtFixturesSoccerDifference;
    this.txtFixturesSoccerGoals = txtFixturesSoccerGoals;
    this.txtFixturesSoccerPoints = txtFixturesSoccerPoints;
    this.txtFixturesSoccerRank = txtFixturesSoccerRank;
    this.txtFixturesSoccerRecord = txtFixturesSoccerRecord;
    this.txtFixturesSoccerTeamName = txtFixturesSoccerTeamName;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesSoccerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesSoccerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row rather than the parent. The branch
    // below attaches it instead, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fixtures_soccer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesSoccerRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in order, and a break stops them at the first failure with id holding that
    // child's ID. For example, if txtFixturesSoccerPoints is absent, the logo, difference and
    // goals lookups have already run. The rank, record and team name lookups are skipped, and the
    // message ends in id/txtFixturesSoccerPoints.
    missingId: {
      id = R.id.imgFixturesSoccerLogo;
      ImageView imgFixturesSoccerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFixturesSoccerLogo == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerDifference;
      TextView txtFixturesSoccerDifference = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerDifference == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerGoals;
      TextView txtFixturesSoccerGoals = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerGoals == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerPoints;
      TextView txtFixturesSoccerPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerPoints == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerRank;
      TextView txtFixturesSoccerRank = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerRank == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerRecord;
      TextView txtFixturesSoccerRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerRecord == null) {
        break missingId;
      }

      id = R.id.txtFixturesSoccerTeamName;
      TextView txtFixturesSoccerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesSoccerTeamName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to TableRow only here, after
      // all the child lookups.
      return new FixturesSoccerRowBinding((TableRow) rootView, imgFixturesSoccerLogo,
          txtFixturesSoccerDifference, txtFixturesSoccerGoals, txtFixturesSoccerPoints,
          txtFixturesSoccerRank, txtFixturesSoccerRecord, txtFixturesSoccerTeamName);
    }
    // getResourceName yields the full package:type/entry name, so the exception names the missing
    // view rather than giving its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

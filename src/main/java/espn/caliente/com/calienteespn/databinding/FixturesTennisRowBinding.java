/*
 * Holds the tennis fixtures row views: a flag image and athlete, points and rank texts inside a
 * TableRow root. inflate builds the layout and hands it to bind. bind looks up each required child
 * in a fixed order and either returns a binding holding all four or throws naming the first one
 * that is absent. The fields are final, so a binding always matches the row it was built from.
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

public final class FixturesTennisRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView imgFixturesTennisFlag;

  @NonNull
  public final TextView txtFixturesTennisAthlete;

  @NonNull
  public final TextView txtFixturesTennisPoints;

  @NonNull
  public final TextView txtFixturesTennisRank;

  private FixturesTennisRowBinding(@NonNull TableRow rootView,
      @NonNull ImageView imgFixturesTennisFlag, @NonNull TextView txtFixturesTennisAthlete,
      @NonNull TextView txtFixturesTennisPoints, @NonNull TextView txtFixturesTennisRank) {
    this.rootView = rootView;
    this.imgFixturesTennisFlag = imgFixturesTennisFlag;
    this.txtFixturesTennisAthlete = txtFixturesTennisAthlete;
    this.txtFixturesTennisPoints = txtFixturesTennisPoints;
    this.txtFixturesTennisRank = txtFixturesTennisRank;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesTennisRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesTennisRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fixtures_tennis_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesTennisRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so when a lookup returns null the break leaves id
    // pointing at that view for the message below. For example, if the flag exists but the athlete
    // text does not, the break happens with id equal to R.id.txtFixturesTennisAthlete, and the
    // points and rank lookups never run.
    missingId: {
      id = R.id.imgFixturesTennisFlag;
      ImageView imgFixturesTennisFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFixturesTennisFlag == null) {
        break missingId;
      }

      id = R.id.txtFixturesTennisAthlete;
      TextView txtFixturesTennisAthlete = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesTennisAthlete == null) {
        break missingId;
      }

      id = R.id.txtFixturesTennisPoints;
      TextView txtFixturesTennisPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesTennisPoints == null) {
        break missingId;
      }

      id = R.id.txtFixturesTennisRank;
      TextView txtFixturesTennisRank = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesTennisRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a TableRow.
      return new FixturesTennisRowBinding((TableRow) rootView, imgFixturesTennisFlag,
          txtFixturesTennisAthlete, txtFixturesTennisPoints, txtFixturesTennisRank);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

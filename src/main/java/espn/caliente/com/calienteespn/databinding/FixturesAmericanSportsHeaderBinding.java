/*
 * Binds the fixtures_american_sports_header layout, whose root is a TableRow with one required
 * TextView child. The inflate methods create the row and pass it to bind, and bind can also wrap a
 * row inflated elsewhere. bind throws with the child's resource name if the child is absent.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class FixturesAmericanSportsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to TableRow, so the layout's root must be a TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView txtFixturesAmericanSportTitle;

  private FixturesAmericanSportsHeaderBinding(@NonNull TableRow rootView,
      @NonNull TextView txtFixturesAmericanSportTitle) {
    this.rootView = rootView;
    this.txtFixturesAmericanSportTitle = txtFixturesAmericanSportTitle;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesAmericanSportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesAmericanSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the row gets layout params suited to it, but attaching is left to
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fixtures_american_sports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesAmericanSportsHeaderBinding bind(@NonNull View rootView) {
    // A missing child is reported by its resource name.
    int id;
    // The break skips the return, leaving id set to the title's ID, which the throw turns into a
    // name ending in id/txtFixturesAmericanSportTitle.
    missingId: {
      id = R.id.txtFixturesAmericanSportTitle;
      TextView txtFixturesAmericanSportTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFixturesAmericanSportTitle == null) {
        break missingId;
      }

      return new FixturesAmericanSportsHeaderBinding((TableRow) rootView,
          txtFixturesAmericanSportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

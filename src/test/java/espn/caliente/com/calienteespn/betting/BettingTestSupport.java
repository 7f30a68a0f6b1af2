/*
 * Static helpers shared by the betting tests, built on AppTestSupport. One fetches matched
 * competitors from the configured URL and saves them; the rest find a FavoriteActivity's
 * GamesFragment, wait for its rows, tap a row, and read texts from views. gamesRows is the usual
 * entry point, because it waits until the loading text has gone before returning the rows
 * container. openBettingRow builds on it.
 */
package espn.caliente.com.calienteespn.betting;

import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.AppTestSupport.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.GeneityEventActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.GamesFragment;
import espn.caliente.com.calienteespn.utilities.HttpReader;
import espn.caliente.com.calienteespn.utilities.MatchedCompetitors;

/** Shared by the betting tests: the backend's matched competitors, and the games tab's rows. */
final class BettingTestSupport {
    private BettingTestSupport() {
    }

    /** Saves the stand-in's matched competitors, as LoadingActivity does. */
    static void saveMatchedCompetitors() {
        // Fetches synchronously through HttpReader.executeWS and stores the answer with
        // MatchedCompetitors, so tests can have this data without running the splash.
        new MatchedCompetitors(context()).editMatchedCompetitors(HttpReader.executeWS(context().getString(R.string.matched_competitors_url)));
    }

    static GamesFragment gamesTab(FavoriteActivity favorite) {
        GamesFragment games = null;
        // If several GamesFragments are attached, the last one listed wins; null is returned when
        // none is attached.
        for (Fragment fragment : favorite.getSupportFragmentManager().getFragments()) {
            games = fragment instanceof GamesFragment ? (GamesFragment) fragment : games;
        }
        return games;
    }

    /** The games tab's rows, once its feeds have answered. */
    static LinearLayout gamesRows(FavoriteActivity favorite) {
        View view = gamesTab(favorite).getView();
        TextView loading = view.findViewById(R.id.txtLoadingEvents);
        // Counts as done once the loading text is hidden, or shows anything other than the loading
        // string, such as a no-events message. Rows read before this point could still be empty.
        idleUntil(() -> loading.getVisibility() == View.GONE || !loading.getText().toString().equals(context().getString(R.string.loading)));
        return view.findViewById(R.id.eventsScrollView);
    }

    /** Taps the games tab's row at index; the betting event detail it starts. */
    static GeneityEventActivity openBettingRow(FavoriteActivity favorite, int index) {
        // The index counts header rows too; in the games tests, child 0 is a league label and
        // events start at 1.
        gamesRows(favorite).getChildAt(index).performClick();
        return followStarted(favorite, GeneityEventActivity.class).get();
    }

    static String label(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Texts come back in the order of ids, so one List.of can check several fields of a row in a
     * single assertion.
     */
    static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(root, id));
        }
        return out;
    }
}

package espn.caliente.com.calienteespn.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.onScreen;
import static espn.caliente.com.calienteespn.AppTestSupport.imageColour;
import static espn.caliente.com.calienteespn.AppTestSupport.openFavorite;
import static espn.caliente.com.calienteespn.AppTestSupport.scrollIn;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.tables.TablesTestSupport.storeLeague;
import static espn.caliente.com.calienteespn.AppTestSupport.storeTeam;
import static espn.caliente.com.calienteespn.tables.TablesTestSupport.texts;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;

/** A favorite's tables tab (FixturesFragment, FixturesProcessor). */
@RunWith(RobolectricTestRunner.class)
public class TablesTabTest {
    private static final int[] SOCCER = {R.id.txtFixturesSoccerRank, R.id.txtFixturesSoccerTeamName, R.id.txtFixturesSoccerRecord,
            R.id.txtFixturesSoccerGoals, R.id.txtFixturesSoccerDifference, R.id.txtFixturesSoccerPoints};
    private static final int[] AMERICAN = {R.id.txtFixturesAmericanSportRank, R.id.txtFixturesAmericanSportTeamName, R.id.txtFixturesAmericanSportWon,
            R.id.txtFixturesAmericanSportLost, R.id.txtFixturesAmericanSportAverage, R.id.txtFixturesAmericanSportJD, R.id.txtFixturesAmericanSportPlayed};
    private static final int[] TENNIS = {R.id.txtFixturesTennisRank, R.id.txtFixturesTennisAthlete, R.id.txtFixturesTennisPoints};

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
    }

    /** A seeded league from the dashboard: its name, then its soccer table ranked with record, goals, difference, points and logos; no row marked. */
    @Test
    public void leagueShowsItsSoccerTable() {
        ViewGroup tables = tablesTab(openFavorite(false, "Liga MX"));
        assertEquals("Liga MX", ((TextView) tables.getChildAt(0)).getText().toString());
        ViewGroup table = (ViewGroup) tables.getChildAt(1);
        assertEquals(7, table.getChildCount());
        assertEquals("Tabla general", texts(table.getChildAt(0), R.id.txtFixturesSoccerTitle));
        assertEquals("1 América 9-4-2 30 +16 31", texts(table.getChildAt(1), SOCCER));
        assertEquals("6 Pumas UNAM 3-5-7 13 -11 14", texts(table.getChildAt(6), SOCCER));
        assertTrue(seenWhole(table.getChildAt(1), SOCCER));
        waitFor(() -> imageColour(table.getChildAt(1), R.id.imgFixturesSoccerLogo) == 0xFFFFD200);
        for (int i = 1; i < table.getChildCount(); i++) {
            assertFalse(marked(table.getChildAt(i)));
        }
    }

    /** A team of an American sport: its league's nested groups as one table per innermost group, games behind, its own row marked. */
    @Test
    public void americanTeamShowsNestedGroupsWithItsRowMarked() throws Exception {
        storeTeam("football", "nfl", "Raiders");
        ViewGroup tables = tablesTab(openFavorite(true, "Raiders"));
        assertEquals(3, tables.getChildCount());
        ViewGroup west = (ViewGroup) tables.getChildAt(1), east = (ViewGroup) tables.getChildAt(2);
        assertEquals("AFC Oeste NFC Este", texts(west.getChildAt(0), R.id.txtFixturesAmericanSportTitle) + " " + texts(east.getChildAt(0), R.id.txtFixturesAmericanSportTitle));
        assertEquals("1 Kansas City Chiefs 11 3 .786 - 14", texts(west.getChildAt(1), AMERICAN));
        assertEquals("2 Las Vegas Raiders 6 8 .429 5 14", texts(west.getChildAt(2), AMERICAN));
        assertEquals("2 Dallas Cowboys 9 5 .643 1 14", texts(east.getChildAt(2), AMERICAN));
        assertTrue(seenWhole(west.getChildAt(2), AMERICAN));
        assertTrue(marked(west.getChildAt(2)));
        assertFalse(marked(west.getChildAt(1)) || marked(east.getChildAt(1)) || marked(east.getChildAt(2)));
    }

    /** A sport without a league: a spinner of its leagues with data, tennis tables with each player's flag, and the choice switches the table. */
    @Test
    public void sportWithoutLeagueGetsLeagueSpinnerAndTennisFlags() throws Exception {
        storeLeague("Tenis");
        FavoriteActivity favorite = openFavorite(false, "Tenis");
        ViewGroup tables = tablesTab(favorite);
        Spinner spinner = favorite.findViewById(R.id.spinnerLeagueSelector);
        // The first league with data is drawn at once; the spinner is built once every league has answered.
        waitFor(() -> spinner.getAdapter() != null);
        assertTrue(spinner.isShown());
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("ATP WTA", spinner.getAdapter().getItem(0) + " " + spinner.getAdapter().getItem(1));
        assertEquals(1, tables.getChildCount());
        assertEquals("1 Jannik Sinner 9860", texts(row(tables, 1), TENNIS));
        assertEquals("4 Alexander Zverev 7135", texts(row(tables, 4), TENNIS));
        assertTrue(seenWhole(row(tables, 1), TENNIS));
        waitFor(() -> imageColour(row(tables, 1), R.id.imgFixturesTennisFlag) == 0xFF009246
                && imageColour(row(tables, 4), R.id.imgFixturesTennisFlag) == 0xFFDD0000);

        spinner.setSelection(1);
        waitFor(() -> texts(row(tables, 1), TENNIS).equals("1 Aryna Sabalenka 9416"));
        assertEquals(3, ((ViewGroup) tables.getChildAt(0)).getChildCount());
        waitFor(() -> imageColour(row(tables, 1), R.id.imgFixturesTennisFlag) == 0xFF00AF66);
    }

    /** A sport whose league's standings request fails: that league is left out, and the spinner is still built. */
    @Test
    public void sportSpinnerLeavesOutALeagueWhoseRequestFails() throws Exception {
        storeLeague("Tenis");
        AppTestSupport.requests("method=standings&sport=tennis&league=wta", true, () -> {
            FavoriteActivity favorite = openFavorite(false, "Tenis");
            tablesTab(favorite);
            Spinner spinner = favorite.findViewById(R.id.spinnerLeagueSelector);
            waitFor(() -> spinner.getAdapter() != null);
            assertEquals(1, spinner.getAdapter().getCount());
            assertEquals("ATP", spinner.getSelectedItem());
        });
    }

    /** A team outside the American sports: the spinner of the leagues it plays in, and its row marked. */
    @Test
    public void soccerTeamGetsItsLeaguesSpinnerWithItsRowMarked() throws Exception {
        storeTeam("soccer", "mex.1", "Chivas");
        FavoriteActivity favorite = openFavorite(true, "Chivas");
        ViewGroup tables = tablesTab(favorite);
        Spinner spinner = favorite.findViewById(R.id.spinnerLeagueSelector);
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals("Liga MX", spinner.getSelectedItem());
        assertEquals("3 Guadalajara Chivas 7-5-3 22 +7 26", texts(row(tables, 3), SOCCER));
        assertTrue(marked(row(tables, 3)));
        assertFalse(marked(row(tables, 1)));
    }

    /** A team the backend does not know, or a league without standings: the no-tables text. */
    @Test
    public void failedOrEmptyStandingsShowNoTablesText() throws Exception {
        store(true, new JSONObject("{'id':'199','uid':'t:199','location':'Atlas','name':'Atlas','sport':'soccer','league':'mex.1'}"));
        FavoriteActivity team = openFavorite(true, "Atlas");
        assertEquals(0, tablesTab(team).getChildCount());
        assertEquals(context().getString(R.string.no_tables_found), texts(team.findViewById(R.id.fixturesSwipeRefreshLayout), R.id.txtLoadingFixtures));

        store(false, new JSONObject("{'name':'Liga Premier','sport':'soccer','league':'mex.3','sport_code':'foot'}"));
        FavoriteActivity league = openFavorite(false, "Liga Premier");
        assertEquals(0, tablesTab(league).getChildCount());
        assertEquals(context().getString(R.string.no_tables_found), texts(league.findViewById(R.id.fixturesSwipeRefreshLayout), R.id.txtLoadingFixtures));
    }

    /** Taps the tables tab and lets its page scroll in; its tables once the loading text has gone or changed. */
    private static ViewGroup tablesTab(FavoriteActivity favorite) {
        ((TabLayout) favorite.findViewById(R.id.tab_layout_favorite)).getTabAt(1).select();
        scrollIn(favorite.findViewById(R.id.pagerFavorite));
        waitFor(() -> {
            TextView loading = favorite.findViewById(R.id.txtLoadingFixtures);
            return loading != null && (loading.getVisibility() == View.GONE || !loading.getText().toString().equals(context().getString(R.string.loading)));
        });
        return favorite.findViewById(R.id.fixturesScrollView);
    }

    /** Row index of the first table. */
    private static View row(ViewGroup tables, int index) {
        return ((ViewGroup) tables.getChildAt(0)).getChildAt(index);
    }

    /** Whether every cell ids of row, as laid out, lies whole within the screen. */
    private static boolean seenWhole(View row, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            if (!onScreen(row.findViewById(id))) {
                return false;
            }
        }
        return true;
    }

    private static boolean marked(View row) {
        return row.getBackground() != null
                && row.getBackground().getConstantState() == ContextCompat.getDrawable(context(), R.drawable.selected_row_shape).getConstantState();
    }
}

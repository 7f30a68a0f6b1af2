/*
 * Opens EventActivity from rows of a favorite's games tab and checks what it draws for four kinds
 * of event. They are a live basketball game, an upcoming game, live soccer with goals, and live
 * tennis with sets. Each test stores a favorite and opens it through AppTestSupport. openRow then
 * waits for the games fragment to show a row with the given text, taps it, and waits until the
 * event screen has filled in its venue. Picasso's logging is turned on before each test and off
 * after it.
 */
package espn.caliente.com.calienteespn.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;
import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.imageRequested;
import static espn.caliente.com.calienteespn.AppTestSupport.openFavorite;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.AppTestSupport.storeTeam;
import static espn.caliente.com.calienteespn.AppTestSupport.tap;
import static espn.caliente.com.calienteespn.tables.TablesTestSupport.texts;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;

import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.EventActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.GamesFragment;

/** Event detail (EventActivity), opened from a row of the events feed a favorite's games tab shows when it has no betting events. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {
    /**
     * Cells of one line-score row in order: period number, home value, away value; texts() joins
     * them with spaces.
     */
    private static final int[] SET = {R.id.txt_set_number, R.id.txt_sets_home_value, R.id.txt_sets_away_value};

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
        // Picasso.get() returns one instance for the whole process, so logging turned on here is
        // turned off again after each test rather than carried into the next.
        Picasso.get().setLoggingEnabled(true);
    }

    @After
    public void stopImageLog() {
        Picasso.get().setLoggingEnabled(false);
    }

    /** A live game of an American sport: away side first in names, logos, score and line scores; then venue, season and weather. */
    @Test
    public void liveRowOpensScoreLineScoresVenueAndWeather() throws Exception {
        storeTeam("basketball", "nba", "Knicks");
        // "En vivo" is the live row's status text; openRow taps a view that shows it.
        View root = openRow(openFavorite(true, "Knicks"), "En vivo");
        // The home-name view shows New York Knicks while the venue is Chase Center, so for this
        // sport the first slot holds the away side; the time view carries the score.
        assertEquals("New York Knicks Golden State Warriors En vivo 70 - 73",
                texts(root, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtEventStatus, R.id.txtEventTime));
        assertTrue(imageRequested("/img/team402-F58426.png") && imageRequested("/img/team404-1D428A.png"));
        assertEquals("Chase Center, San Francisco CA Temporada regular", texts(root, R.id.txt_game_info_stadium, R.id.txt_game_info_season));
        // Only the shape is checked: a whole number of degrees Celsius, a comma, then a
        // description.
        assertTrue(texts(root, R.id.txt_game_info_weather).matches("\\d+°C, \\S.*"));

        ViewGroup periods = root.findViewById(R.id.scroller_sets);
        assertTrue(periods.isShown());
        assertEquals("NY GS", texts(root, R.id.txt_sets_home_team_name, R.id.txt_sets_away_team_name));
        // Three period rows: the first reads 28-30 and the third 15-18, with NY's value first.
        assertEquals(3, periods.getChildCount());
        assertEquals("1 28 30", texts(periods.getChildAt(0), SET));
        assertEquals("3 15 18", texts(periods.getChildAt(2), SET));
        // Neither the goals block nor the tennis header is shown for this sport.
        assertFalse(root.findViewById(R.id.eventGoalsContainer).isShown() || root.findViewById(R.id.eventTennisHeader).isShown());
    }

    /** An upcoming game: the day (or today) and the hour, no score, goals or line scores. */
    @Test
    public void upcomingRowShowsDayAndHourWithoutScores() throws Exception {
        storeTeam("basketball", "nba", "Knicks");
        View root = openRow(openFavorite(true, "Knicks"), "Los Angeles Lakers");
        assertEquals("Los Angeles Lakers New York Knicks", texts(root, R.id.txtEventHomeName, R.id.txtEventAwayName));
        // The status is either the "today" string or a date made of a two-digit day, a month word
        // and a four-digit year; the result depends on when the test runs, so only the form is
        // checked.
        assertTrue(texts(root, R.id.txtEventStatus).matches(context().getString(R.string.today) + "|\\d\\d \\S+, \\d{4}"));
        assertTrue(texts(root, R.id.txtEventTime).matches("\\d\\d:\\d\\d"));
        assertFalse(root.findViewById(R.id.eventSetsContainer).isShown() || root.findViewById(R.id.eventGoalsContainer).isShown());
        assertEquals("Madison Square Garden, New York NY", texts(root, R.id.txt_game_info_stadium));
    }

    /** Live soccer (a league whose betting type has nothing on offer): the score, then each goal with its minute, team and scorer; an own goal's scorer, not in the credited team's list, is left blank. */
    @Test
    public void soccerShowsGoalsWithMinuteScorerAndOwnGoal() throws Exception {
        store(false, new JSONObject("{'name':'Liga MX','sport':'soccer','league':'mex.1','sport_code':'foot','sb_type_id':'1'}"));
        View root = openRow(openFavorite(false, "Liga MX"), "En vivo");
        assertEquals("Monterrey Rayados Tigres En vivo 1 - 1", texts(root, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtEventStatus, R.id.txtEventTime));
        ViewGroup goals = root.findViewById(R.id.eventGoalsContainer);
        assertTrue(goals.isShown());
        // The two goals sit at indexes 1 and 2 of the three children.
        assertEquals(3, goals.getChildCount());
        int[] goal = {R.id.txt_goal_min, R.id.txt_goal_team_name, R.id.txt_goal_player_name};
        assertEquals("12' MTY G. Berterame", texts(goals.getChildAt(1), goal));
        // The scorer of the own goal credited to TIG is not in that team's list, so the name is
        // empty and texts() leaves a trailing space.
        assertEquals("40' TIG ", texts(goals.getChildAt(2), goal));
        assertFalse(root.findViewById(R.id.eventSetsContainer).isShown());
        assertEquals("Estadio BBVA, Guadalupe Nuevo León", texts(root, R.id.txt_game_info_stadium));
    }

    /** Live tennis: the tennis header with the round, then the sets of the chosen match within its tournament. */
    @Test
    public void tennisShowsRoundAndSets() throws Exception {
        store(false, new JSONObject("{'name':'Tenis','sport':'tennis','sport_code':'tenn','sb_type_id':'1'}"));
        View root = openRow(openFavorite(false, "Tenis"), "En vivo");
        // Tennis uses its own header, and the common event header is hidden.
        assertFalse(root.findViewById(R.id.eventHeader).isShown());
        assertEquals("Jannik Sinner Novak Djokovic Cuartos de final - 2º set",
                texts(root, R.id.txtEventTennisHomeName, R.id.txtEventTennisAwayName, R.id.txtEventTennisStatus));
        ViewGroup sets = root.findViewById(R.id.scroller_sets);
        assertTrue(sets.isShown());
        assertEquals("J. Sinner N. Djokovic", texts(root, R.id.txt_sets_home_team_name, R.id.txt_sets_away_team_name));
        // Two sets: the first finished 6-4, and the second stands at 3-2.
        assertEquals(2, sets.getChildCount());
        assertEquals("1 6 4", texts(sets.getChildAt(0), SET));
        assertEquals("2 3 2", texts(sets.getChildAt(1), SET));
        assertEquals("Foro Itálico, Roma Italia", texts(root, R.id.txt_game_info_stadium));
    }

    /** Taps the games-tab row showing text; the event detail it starts, once the stand-in's event has been shown. */
    private static View openRow(FavoriteActivity favorite, String text) {
        // A one-element array lets the lambda store the list it finds, because locals captured by
        // a lambda must be effectively final.
        View[] rows = new View[1];
        waitFor(() -> {
            // The fragments are scanned again on each poll because the games fragment and its view
            // can appear later. The last GamesFragment found with a view supplies the list;
            // otherwise the earlier find is kept.
            for (androidx.fragment.app.Fragment fragment : favorite.getSupportFragmentManager().getFragments()) {
                rows[0] = fragment instanceof GamesFragment && fragment.getView() != null ? fragment.getView().findViewById(R.id.eventsScrollView) : rows[0];
            }
            // The wait ends once the events list exists and some view under it shows the text.
            return rows[0] != null && findByText(rows[0], text) != null;
        });
        tap(findByText(rows[0], text));
        View root = followStarted(favorite, EventActivity.class).get().getWindow().getDecorView();
        // The venue text gets filled once the event has been shown, so a non-empty venue marks the
        // screen as ready for the assertions.
        waitFor(() -> texts(root, R.id.txt_game_info_stadium).length() > 0);
        return root;
    }
}

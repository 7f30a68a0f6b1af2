/*
 * Checks the rows a favourite's games tab builds from its feeds. Before each test the matched
 * competitors are saved and Picasso logging is switched on; after each test, logging goes off and
 * the default time zone is reset. Tests open a league or team with openFavorite, wait with
 * gamesRows, and compare texts read by view id. The cases cover betting rows with score, streams,
 * logos and odds, away-first order for American sports, and a single feed request on refresh. They
 * also cover fall-back to the events feed when betting is empty or fails, each nesting shape of
 * the betting feed, and the no-events text.
 */
package espn.caliente.com.calienteespn.betting;

import static org.junit.Assert.*;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.AppTestSupport.storeTeam;
import static espn.caliente.com.calienteespn.AppTestSupport.openFavorite;
import static espn.caliente.com.calienteespn.AppTestSupport.text;
import static espn.caliente.com.calienteespn.AppTestSupport.imageRequested;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.betting.BettingTestSupport.*;

import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.HttpReader;

/** A favorite's games tab (GamesFragment, EventsProcessorGeneity, EventsProcessorESPN). */
@RunWith(RobolectricTestRunner.class)
public class GamesTabTest {

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
        saveMatchedCompetitors();
        Picasso.get().setLoggingEnabled(true);
    }

    @After
    public void stopImageLogAndZone() {
        Picasso.get().setLoggingEnabled(false);
        // TimeZone.setDefault(null) returns to the system default, undoing the zone one test sets
        // so later tests format dates normally.
        TimeZone.setDefault(null);
    }

    /** Betting rows under their league: names, matched logos, live score, stream icons (a coming stream from the detail), odds. */
    @Test
    public void leagueShowsBettingRowsWithLiveScoreStreamLogosAndOdds() {
        // Child 0 is the league label and children 1 to 4 are its events.
        LinearLayout rows = gamesRows(openFavorite(false, "Liga MX"));
        assertEquals("Liga MX", label(rows.getChildAt(0)));
        assertEquals(5, rows.getChildCount());

        View live = rows.getChildAt(1);
        // A live event shows En vivo in the date field and puts the score where a start time would
        // go.
        assertEquals(List.of("Monterrey", "Tigres", "En vivo", "1-1"), texts(live, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtLongDate, R.id.txtEventTime));
        assertTrue(live.findViewById(R.id.imgStreamAvailablePreview).isShown());
        assertTrue(imageRequested("https://127.0.0.1:8765/img/team103-0A2240.png"));
        assertTrue(imageRequested("https://127.0.0.1:8765/img/team104-F9A01B.png"));
        // Odds appear after the row itself, so the test waits until the draw price is shown before
        // reading all three.
        idleUntil(() -> live.findViewById(R.id.txtEventDrawOdds).isShown());
        assertEquals(List.of("+260", "+120", "+210"), texts(live, R.id.txtEventHomeOdds, R.id.txtEventDrawOdds, R.id.txtEventAwayOdds));

        View next = rows.getChildAt(2);
        assertEquals(List.of("Cruz Azul", "Pumas"), texts(next, R.id.txtEventHomeName, R.id.txtEventAwayName));
        // A coming event shows its start time as HH:MM instead of a score.
        assertTrue(text(next, R.id.txtEventTime).matches("\\d\\d:\\d\\d"));
        idleUntil(() -> next.findViewById(R.id.txtEventAwayOdds).isShown());
        assertEquals(List.of("+140", "+230", "+185"), texts(next, R.id.txtEventHomeOdds, R.id.txtEventDrawOdds, R.id.txtEventAwayOdds));
        assertTrue(next.findViewById(R.id.imgStreamAvailablePreview).isShown());
        // Row 3 has no stream, so its preview icon stays hidden.
        assertFalse(rows.getChildAt(3).findViewById(R.id.imgStreamAvailablePreview).isShown());
    }

    /** American sports: away side first, in the names, the live score and the handicap odds. */
    @Test
    public void americanLeagueShowsAwaySideFirstWithHandicaps() {
        LinearLayout rows = gamesRows(openFavorite(false, "NFL"));
        View live = rows.getChildAt(1);
        // In the NFL, the home-name field holds the away team first, and the score reads in the
        // same order, 10-14.
        assertEquals(List.of("Eagles", "Cowboys", "10-14"), texts(live, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtEventTime));
        idleUntil(() -> live.findViewById(R.id.txtEventAwayOdds).isShown());
        // Handicap prices show the spread in brackets before the price, and no draw price is
        // shown.
        assertEquals(List.of("(+2.5) -105", "(-2.5) -115"), texts(live, R.id.txtEventHomeOdds, R.id.txtEventAwayOdds));
        assertFalse(live.findViewById(R.id.txtEventDrawOdds).isShown());
    }

    /** A pull to refresh on betting rows asks for the events feed once and shows its rows. */
    @Test
    public void refreshAsksForTheEventsFeedOnce() {
        FavoriteActivity favorite = openFavorite(false, "NFL");
        LinearLayout rows = gamesRows(favorite);
        // AppTestSupport.requests must return 1 for the leagueEvents request during the block. The
        // block refreshes the tab and waits for a row naming Philadelphia Eagles.
        assertEquals(1, AppTestSupport.requests("method=leagueEvents", false, () -> {
            gamesTab(favorite).onRefresh();
            idleUntil(() -> findByText(rows, "Philadelphia Eagles") != null);
        }));
    }

    /** An empty betting feed gives the events feed's rows: the live one with its score, away side first; a coming one's day where the user is. */
    @Test
    public void emptyBettingFeedFallsBackToTheEventsFeed() throws Exception {
        storeTeam("basketball", "nba", "Knicks");
        // Takes the second event's start for team 402 straight from the events feed, so the
        // expected date follows the data rather than a fixed string.
        Instant next = Instant.parse(new JSONObject(HttpReader.executeWS(context().getString(R.string.wrapper_url, "espn", "teamEvents", "", "", "", "402", "")))
                .getJSONArray("sports").getJSONObject(0).getJSONArray("events").getJSONObject(1).getString("date"));
        int hour = next.atZone(ZoneOffset.UTC).getHour();
        // Chooses an offset that puts that start on a different calendar day than in UTC, so the
        // row only matches if it uses the local zone. An hour of 5 gives UTC-6, which is 23:00 the
        // day before; an hour of 15 gives UTC+9, which is midnight the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour < 12 ? -hour - 1 : 24 - hour)));
        LinearLayout rows = gamesRows(openFavorite(true, "Knicks"));
        // Both rows are events; no header row comes before them.
        assertEquals(2, rows.getChildCount());
        assertEquals(List.of("New York Knicks", "Golden State Warriors", "En vivo", "70 - 73"),
                texts(rows.getChildAt(0), R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtLongDate, R.id.txtEventTime));
        // SimpleDateFormat uses the zone set above and the default locale, so the expected text is
        // the event's day where the user is.
        assertEquals(List.of("Los Angeles Lakers", new SimpleDateFormat("EEEE, dd MMMM, yyyy").format(Date.from(next))),
                texts(rows.getChildAt(1), R.id.txtEventHomeName, R.id.txtLongDate));
    }

    /** Sport > SBClass > SBType > Ev as one object or an array: every shape gives its rows; tennis without outrights or unsupported classes, with live sets. */
    @Test
    public void everyFeedShapeGivesRowsUnderTheirHeaders() throws Exception {
        storeTeam("soccer", "mex.1", "Chivas");
        LinearLayout rows = gamesRows(openFavorite(true, "Chivas"));
        // A team playing in two competitions gets a header and an event row for each.
        assertEquals(List.of("Liga MX", "Chivas", "Copa MX", "Chivas"), List.of(label(rows.getChildAt(0)), text(rows.getChildAt(1), R.id.txtEventHomeName),
                label(rows.getChildAt(2)), text(rows.getChildAt(3), R.id.txtEventHomeName)));

        // A tennis league stored without a league code, only sport and sport_code, with no teams.
        store(false, new JSONObject("{'name':'Tenis','sport':'tennis','sport_code':'tenn','teams':0}"));
        rows = gamesRows(openFavorite(false, "Tenis"));
        // Five rows: ATP Roma at 0 with events at 1 and 2, then WTA Roma at 3 with its event at 4.
        assertEquals(5, rows.getChildCount());
        assertEquals(List.of("ATP Roma", "WTA Roma"), List.of(label(rows.getChildAt(0)), label(rows.getChildAt(3))));
        View live = rows.getChildAt(1);
        assertEquals(List.of("Jannik Sinner", "Novak Djokovic", "En vivo"), texts(live, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtLongDate));
        idleUntil(() -> live.findViewById(R.id.txtEventHomeOdds).isShown());
        // For live tennis, the score fields show 30 and 15, and the time field shows which set,
        // out of how many, is being played.
        assertEquals(List.of("-300", "+240", "30", "15", "Set 2 de 3"),
                texts(live, R.id.txtEventHomeOdds, R.id.txtEventAwayOdds, R.id.txtEventHomeScore, R.id.txtEventAwayScore, R.id.txtEventTime));
        assertEquals("Iga Swiatek", text(rows.getChildAt(4), R.id.txtEventHomeName));
    }

    /** A betting error also falls back (finished games left out); with both feeds empty the no-events text shows. */
    @Test
    public void bettingErrorFallsBackAndEmptyFeedsShowNoEventsText() throws Exception {
        // Stores Liga MX with sb_type_id 1 for the betting-error case. The fallback rows are
        // recognisable by the events feed's full names and its spaced score.
        store(false, new JSONObject("{'name':'Liga MX','sport':'soccer','league':'mex.1','sport_code':'foot','sb_type_id':'1'}"));
        LinearLayout rows = gamesRows(openFavorite(false, "Liga MX"));
        assertEquals("Liga MX", label(rows.getChildAt(0)));
        assertEquals(List.of("Monterrey Rayados", "Tigres", "En vivo", "1 - 1"),
                texts(rows.getChildAt(1), R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtLongDate, R.id.txtEventTime));
        // No event row may be the finished América against Guadalajara Chivas game.
        for (int i = 1; i < rows.getChildCount(); i++) {
            assertFalse(texts(rows.getChildAt(i), R.id.txtEventHomeName, R.id.txtEventAwayName).equals(List.of("América", "Guadalajara Chivas")));
        }

        // A team with nothing in either feed leaves the no-events label as the only child.
        store(true, new JSONObject("{'id':'199','uid':'t:199','location':'Atlas','name':'Atlas','sport':'soccer','league':'mex.1'}"));
        rows = gamesRows(openFavorite(true, "Atlas"));
        assertEquals(1, rows.getChildCount());
        assertEquals("No se encontraron partidos", label(rows.getChildAt(0)));
    }
}

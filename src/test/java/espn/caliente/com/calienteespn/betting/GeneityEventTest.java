/*
 * Robolectric tests open GeneityEventActivity from a league favorite's betting row and check the
 * event screen against the test backend's data: team or player names, status, score or start time,
 * logos, goals, period or set scores and market prices. Each test waits until the more-markets
 * label has text before asserting, because the screen fills in after the activity starts. A tapped
 * price must start an ACTION_VIEW intent whose data is the place_bet_url string formatted with
 * that selection's reference, which assertBetPlaced reads from the next started activity. Setup
 * starts the app and switches Picasso logging on, and teardown switches it off.
 */
package espn.caliente.com.calienteespn.betting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.AppTestSupport.storeTeam;
import static espn.caliente.com.calienteespn.AppTestSupport.openFavorite;
import static espn.caliente.com.calienteespn.AppTestSupport.text;
import static espn.caliente.com.calienteespn.AppTestSupport.imageRequested;
import static espn.caliente.com.calienteespn.betting.BettingTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.GeneityEventActivity;
import espn.caliente.com.calienteespn.R;

/** A betting row tapped in the games tab (GeneityEventActivity, PlaceBetClickListener). */
@RunWith(RobolectricTestRunner.class)
public class GeneityEventTest {

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
        saveMatchedCompetitors();
        Picasso.get().setLoggingEnabled(true);
    }

    /**
     * Picasso.get() returns a process-wide singleton, so logging is turned off after each test
     * rather than left on for the next one.
     */
    @After
    public void stopImageLog() {
        Picasso.get().setLoggingEnabled(false);
    }

    /** Live soccer: teams, logos, score, goals, main market; "+ N apuestas" opens the bets, details comes back; a price places its bet. */
    @Test
    public void liveGameShowsScoreGoalsAndMarketsAndPlacesABet() {
        // The false flag picks the leagues store, as in the favorites tests where true means
        // teams; with index 1 the assertions below find the live Monterrey–Tigres game.
        GeneityEventActivity event = openBettingRow(openFavorite(false, "Liga MX"), 1);
        View root = event.getWindow().getDecorView();
        // Market data arrives after the activity is created, so asserting before the label is
        // filled would read empty text.
        idleUntil(() -> text(root, R.id.txtMoreMarkets).length() > 0);
        assertFalse(event.isFinishing());
        // In a live game the time field carries the current score, here 1-1.
        assertEquals(List.of("Monterrey Rayados", "Tigres", "En vivo", "1-1"), texts(root, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtEventStatus, R.id.txtEventTime));
        // Each logo URL carries its team's id, 103 and 104, so both requests prove that both
        // teams' logos were loaded.
        assertTrue(imageRequested("https://127.0.0.1:8765/img/team103-0A2240.png") && imageRequested("https://127.0.0.1:8765/img/team104-F9A01B.png"));
        assertTrue(root.findViewById(R.id.imgStreamAvailablePreview).isShown());

        ViewGroup goals = root.findViewById(R.id.eventGoalsContainer);
        assertTrue(goals.isShown());
        // The goal rows are read from index 1 on, so child 0 of the container is something other
        // than the first goal; each row has a minute and a scoring team.
        assertEquals(List.of("12", "Monterrey Rayados", "40", "Tigres"), List.of(text(goals.getChildAt(1), R.id.txt_goal_min), text(goals.getChildAt(1), R.id.txt_goal_team_name),
                text(goals.getChildAt(2), R.id.txt_goal_min), text(goals.getChildAt(2), R.id.txt_goal_team_name)));

        // The main market has only a home and an away price, and the more-markets label counts the
        // rest, here 2.
        assertEquals(List.of("Apuesta sin empate", "+105", "-125", "+ 2 apuestas >"),
                texts(root, R.id.txtMainMarketName, R.id.txtMainMarketOddsHome, R.id.txtMainMarketOddsAway, R.id.txtMoreMarkets));
        View markets = root.findViewById(R.id.marketsContainer);
        assertFalse(markets.isShown());
        // Tapping the label swaps the views: the full markets list shows while the main odds and
        // goals hide, and the details button reverses this.
        root.findViewById(R.id.txtMoreMarkets).performClick();
        assertTrue(markets.isShown());
        assertFalse(root.findViewById(R.id.eventMainOddsContainer).isShown() || goals.isShown());
        for (String shown : List.of("Resultado final", "Apuesta sin empate", "Total de goles", "Empate", "Más de 3.5", "+150")) {
            assertTrue(shown, findByText(markets, shown) != null);
        }

        // Several rows share the txtMainMarketOdds id, so the draw price is found through the row
        // that holds the "Empate" label.
        View draw = ((ViewGroup) findByText(markets, "Empate").getParent()).findViewById(R.id.txtMainMarketOdds);
        assertEquals("+120", label(draw));
        draw.performClick();
        // Each bet check consumes one started intent, so the two bets in this test are checked in
        // the order they were tapped.
        assertBetPlaced(event, "81002-MRES-1");

        root.findViewById(R.id.btnEventDetails).performClick();
        assertFalse(markets.isShown());
        assertTrue(root.findViewById(R.id.eventMainOddsContainer).isShown() && goals.isShown());
        // The away price of the main market places a bet from a different market than the draw
        // did, as the reference shows.
        root.findViewById(R.id.txtMainMarketOddsAway).performClick();
        assertBetPlaced(event, "81002-DNOB-1");
    }

    /** Period scores and handicaps with their prices and bets, away side first, for an American sport; before play the time, no scores, a coming stream. */
    @Test
    public void americanPeriodsAndHandicapsAwayFirstAndNoScoresBeforePlay() {
        GeneityEventActivity event = openBettingRow(openFavorite(false, "NFL"), 1);
        View root = event.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.txtMoreMarkets).length() > 0);
        // The expected handicap labels end with a space, so an exact match needs it; as in soccer,
        // the time field holds the score, 10-14.
        assertEquals(List.of("Philadelphia Eagles", "Dallas Cowboys", "10-14", "Philadelphia Eagles (+2.5) ", "Dallas Cowboys (-2.5) ", "-105", "-115", "+ 2 apuestas >"),
                texts(root, R.id.txtEventHomeName, R.id.txtEventAwayName, R.id.txtEventTime, R.id.txtMainMarketNameHome, R.id.txtMainMarketNameAway,
                        R.id.txtMainMarketOddsHome, R.id.txtMainMarketOddsAway, R.id.txtMoreMarkets));
        root.findViewById(R.id.txtMainMarketOddsHome).performClick();
        assertBetPlaced(event, "82002-HCOT-1");
        // Three children means three period columns here; the first reads 3 for the home side and
        // 7 for the away side.
        ViewGroup periods = root.findViewById(R.id.scroller_sets);
        assertTrue(periods.isShown());
        assertEquals(3, periods.getChildCount());
        // The team name is read once from the root, not from a period child.
        assertEquals(List.of("Philadelphia Eagles", "1", "3", "7"), List.of(text(root, R.id.txt_sets_home_team_name), text(periods.getChildAt(0), R.id.txt_set_number),
                text(periods.getChildAt(0), R.id.txt_sets_home_value), text(periods.getChildAt(0), R.id.txt_sets_away_value)));
        // The goals list belongs to soccer and stays hidden for this sport.
        assertFalse(root.findViewById(R.id.eventGoalsContainer).isShown());

        event = openBettingRow(openFavorite(false, "Liga MX"), 2);
        // A new variable is needed because the lambda below may capture only an effectively final
        // one, and event has been reassigned.
        View before = event.getWindow().getDecorView();
        idleUntil(() -> text(before, R.id.txtMoreMarkets).length() > 0);
        assertEquals(List.of("Cruz Azul", "Pumas UNAM"), texts(before, R.id.txtEventHomeName, R.id.txtEventAwayName));
        // Before play the time field holds a two-digit hours:minutes start time instead of a
        // score.
        assertTrue(text(before, R.id.txtEventTime).matches("\\d\\d:\\d\\d"));
        assertFalse(before.findViewById(R.id.eventGoalsContainer).isShown() || before.findViewById(R.id.eventSetsContainer).isShown());
        assertTrue(before.findViewById(R.id.imgStreamAvailablePreview).isShown());
    }

    /** Tennis: players from the event name, the live set, the game score and the sets. */
    @Test
    public void tennisShowsLiveSetGameScoreAndSets() throws Exception {
        // org.json accepts single-quoted keys and values; storing this league lets openFavorite
        // find "Tenis" below.
        store(false, new JSONObject("{'name':'Tenis','sport':'tennis','sport_code':'tenn','teams':0}"));
        GeneityEventActivity event = openBettingRow(openFavorite(false, "Tenis"), 1);
        View root = event.getWindow().getDecorView();
        idleUntil(() -> text(root, R.id.txtMoreMarkets).length() > 0);
        // The shared event header is hidden and the tennis-specific fields are filled instead.
        assertFalse(root.findViewById(R.id.eventHeader).isShown());
        // The status names the live set, and the home and away scores are the current game's
        // points, 30 and 15.
        assertEquals(List.of("Jannik Sinner", "Novak Djokovic", "En vivo - Set 2", "30", "15", "-300", "+240"),
                texts(root, R.id.txtEventTennisHomeName, R.id.txtEventTennisAwayName, R.id.txtEventTennisStatus,
                        R.id.txtEventTennisHomeScore, R.id.txtEventTennisAwayScore, R.id.txtMainMarketOddsHome, R.id.txtMainMarketOddsAway));
        // One child per set: the first set ended 6-4 and the second stands at 3-2.
        ViewGroup sets = root.findViewById(R.id.scroller_sets);
        assertTrue(sets.isShown());
        assertEquals(List.of("6", "4", "3", "2"), List.of(text(sets.getChildAt(0), R.id.txt_sets_home_value), text(sets.getChildAt(0), R.id.txt_sets_away_value),
                text(sets.getChildAt(1), R.id.txt_sets_home_value), text(sets.getChildAt(1), R.id.txt_sets_away_value)));
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a tap that started
     * nothing gives null and getAction throws, failing the test.
     */
    private static void assertBetPlaced(GeneityEventActivity event, String betRef) {
        Intent bet = shadowOf(event).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bet.getAction());
        // The expected URL is the app's own format string filled with the reference, so a change
        // to that string needs no change here.
        assertEquals(event.getString(R.string.place_bet_url, betRef), bet.getDataString());
    }
}

/*
 * Tests AddFavoriteActivity as opened from the dashboard's leagues and teams pages: picking and
 * unpicking leagues or teams, saving or closing, and what the store and the dashboard show
 * afterwards. open() taps a dashboard control, follows the activity it started and stops the
 * dashboard, and backTo() restarts and resumes it so the page can be checked again. Stored lists
 * keep insertion order while the dashboard lists newest first, so the two assertions read in
 * opposite orders. The failure test makes a matching request fail and checks that the loading
 * dialog goes away.
 */
package espn.caliente.com.calienteespn.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.dashboardOn;
import static espn.caliente.com.calienteespn.AppTestSupport.settle;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.stored;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.texts;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.AddFavoriteActivity;
import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;

/** AddFavoriteActivity, opened from the dashboard's header or page add controls. */
@RunWith(RobolectricTestRunner.class)
public class AddFavoritesTest {

    /**
     * Each test begins from the app's starting state, which stores four leagues: Liga MX, NFL, MLB
     * and NBA.
     */
    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
    }

    /** Supported leagues not yet stored, tapped on and off (the one tapped, not an earlier one of its sport); Save stores, Close drops; the page shows it on return. */
    @Test
    public void leaguesPickedFromTheHeaderAreStoredOnSaveAndDroppedOnClose() throws Exception {
        ActivityController<BaseActivity> dashboard = dashboardOn(R.id.navigation_leagues);
        AddFavoriteActivity add = open(dashboard, R.id.txtAddFavoriteLeague);
        ViewGroup leagues = add.findViewById(R.id.addFavoriteLeaguesContainer);
        // Supported leagues arrive from a request, so the container is empty until it answers.
        idleUntil(() -> leagues.getChildCount() > 0);
        // Only leagues not already stored are offered; the four starting leagues are absent.
        assertEquals(List.of("ATP", "WTA", "Tenis"), names(leagues));
        assertFalse(add.findViewById(R.id.addFavoriteTeamsContainer).isShown());
        // Tenis is tapped once and ATP twice (on, then off), so only Tenis is stored: tapping a
        // league again must unpick that league and no other.
        findByText(leagues, "Tenis").performClick();
        findByText(leagues, "ATP").performClick();
        findByText(leagues, "ATP").performClick();
        // Save both stores the picks and finishes the activity.
        add.findViewById(R.id.txtAddFavoriteSave).performClick();
        assertTrue(add.isFinishing());
        // A new league is appended after the existing ones in the store.
        assertEquals(List.of("Liga MX", "NFL", "MLB", "NBA", "Tenis"), stored(false, "name"));
        backTo(dashboard);
        // The page reverses the stored order, so the newest league, Tenis, comes first.
        assertEquals(List.of("Tenis", "NBA", "MLB", "NFL", "Liga MX"),
                texts(dashboard.get().findViewById(R.id.favoriteLeaguesContainer), R.id.txtFavoriteLeague));

        // Tenis is now stored, so the second opening offers only ATP and WTA.
        add = open(dashboard, R.id.txtAddFavoriteLeague);
        ViewGroup again = add.findViewById(R.id.addFavoriteLeaguesContainer);
        idleUntil(() -> again.getChildCount() > 0);
        assertEquals(List.of("ATP", "WTA"), names(again));
        findByText(again, "WTA").performClick();
        // Close finishes without storing, so WTA is dropped and the store is unchanged.
        add.findViewById(R.id.txtAddFavoriteClose).performClick();
        assertTrue(add.isFinishing());
        assertEquals(List.of("Liga MX", "NFL", "MLB", "NBA", "Tenis"), stored(false, "name"));
    }

    /**
     * Leagues with teams as chips, the first one's teams at once, another league's on a tap; picked
     * teams are stored with their sport and league, and marked (and can be dropped) when reopened.
     */
    @Test
    public void teamsPickedByLeagueAreStoredWithSportAndLeagueAndMarkedWhenReopened() throws Exception {
        ActivityController<BaseActivity> dashboard = dashboardOn(R.id.navigation_teams);
        AddFavoriteActivity add = open(dashboard, R.id.btnAddTeams);
        ViewGroup chips = add.findViewById(R.id.addFavoriteLeaguesContainer), teams = add.findViewById(R.id.addFavoriteTeamsContainer);
        // Waiting for teams also covers the chips, since the first league's teams are shown
        // without a tap.
        idleUntil(() -> teams.getChildCount() > 0);
        assertEquals(List.of("Liga MX", "NFL", "MLB", "NBA"), names(chips));
        // The selected chip has black text; the first chip starts selected.
        assertEquals(Color.BLACK, ((TextView) chips.getChildAt(0)).getCurrentTextColor());
        assertEquals(List.of("América", "Cruz Azul", "Guadalajara Chivas", "Monterrey Rayados", "Pumas UNAM", "Tigres"),
                texts(teams, R.id.txtAddFavoriteTeamName));
        // América is picked before switching league; the store below shows that this pick survives
        // the switch.
        team(teams, "América").performClick();
        findByText(chips, "NFL").performClick();
        idleUntil(() -> findByText(teams, "Kansas City Chiefs") != null);
        // Selection moves to the tapped chip and the previous chip loses its black text.
        assertEquals(Color.BLACK, ((TextView) chips.getChildAt(1)).getCurrentTextColor());
        assertTrue(((TextView) chips.getChildAt(0)).getCurrentTextColor() != Color.BLACK);
        // Two taps on Chiefs cancel out, leaving only América and Cowboys picked.
        team(teams, "Kansas City Chiefs").performClick();
        team(teams, "Kansas City Chiefs").performClick();
        team(teams, "Dallas Cowboys").performClick();
        add.findViewById(R.id.txtAddFavoriteSave).performClick();
        // Teams are stored in pick order, each with the sport and league of the chip it was listed
        // under: soccer and mex.1 for América, football and nfl for Cowboys.
        assertEquals(List.of("t:101", "t:203"), stored(true, "uid"));
        assertEquals(List.of("soccer", "football"), stored(true, "sport"));
        assertEquals(List.of("mex.1", "nfl"), stored(true, "league"));
        backTo(dashboard);
        // The page shows the team's short name, newest first.
        assertEquals(List.of("Cowboys", "América"),
                texts(dashboard.get().findViewById(R.id.favoriteTeamsContainer), R.id.txtFavoriteTeamName));

        // This time the page's txtAddFavoriteTeam control is used; open() checks that it is shown.
        add = open(dashboard, R.id.txtAddFavoriteTeam);
        ViewGroup reopened = add.findViewById(R.id.addFavoriteTeamsContainer);
        idleUntil(() -> reopened.getChildCount() > 0);
        // Drawables loaded from the same resource share one ConstantState, so assertSame shows the
        // stored team's tile uses the fav_team_selected background.
        Drawable.ConstantState selected = ContextCompat.getDrawable(add, R.drawable.fav_team_selected).getConstantState();
        View america = team(reopened, "América");
        assertSame(selected, america.getBackground().getConstantState());
        assertNotSame(selected, team(reopened, "Tigres").getBackground().getConstantState());
        // Tapping a marked team unpicks it, so saving leaves only Cowboys, t:203.
        america.performClick();
        add.findViewById(R.id.txtAddFavoriteSave).performClick();
        assertEquals(List.of("t:203"), stored(true, "uid"));
    }

    /** A failed leagues or teams request closes the loading dialog, so the screen can be used and closed. */
    @Test
    public void failedRequestsCloseTheLoadingDialog() {
        // The body runs while requests matching this path fail.
        AppTestSupport.requests("/supportedLeagues", true, () -> {
            AddFavoriteActivity add = open(dashboardOn(R.id.navigation_leagues), R.id.txtAddFavoriteLeague);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // No league chips are added when the request fails.
            assertEquals(0, ((ViewGroup) add.findViewById(R.id.addFavoriteLeaguesContainer)).getChildCount());
        });
        AppTestSupport.requests("method=teamsInfo", true, () -> {
            AddFavoriteActivity add = open(dashboardOn(R.id.navigation_teams), R.id.btnAddTeams);
            ViewGroup chips = add.findViewById(R.id.addFavoriteLeaguesContainer);
            // Chips come from a separate request that still succeeds, so the wait needs both the
            // chips and the dialog's dismissal before checking the empty teams list.
            waitFor(() -> chips.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((ViewGroup) add.findViewById(R.id.addFavoriteTeamsContainer)).getChildCount());
        });
    }

    /** Taps the dashboard's add control and starts the AddFavoriteActivity it asks for; the dashboard stops. */
    private static AddFavoriteActivity open(ActivityController<BaseActivity> dashboard, int addId) {
        View control = dashboard.get().findViewById(addId);
        // The check makes a hidden control fail here, since performClick would still run its
        // listener.
        assertTrue(control.isShown());
        control.performClick();
        AddFavoriteActivity add = followStarted(dashboard.get(), AddFavoriteActivity.class).get();
        // Pausing and stopping the dashboard leaves it in the state from which backTo can restart
        // and resume it.
        dashboard.pause().stop();
        return add;
    }

    private static void backTo(ActivityController<BaseActivity> dashboard) {
        dashboard.restart().resume();
        // settle() lets queued work from the restart finish before the caller reads the page.
        settle();
    }

    /** The tappable tile of the team shown with that name. */
    private static View team(ViewGroup teams, String name) {
        // The name is a child of the tile; the tile holds the click listener and the background
        // checked above.
        return (View) findByText(teams, name).getParent();
    }

    /**
     * Every child of the container must be a TextView chip, or the cast throws.
     */
    private static List<String> names(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }
}

/*
 * Tests the dashboard's teams page with three teams stored in setup in the JSON shape team()
 * builds: Lakers, Rayados, and Fantasma with id 999, for which the backend has no games.
 * openTeamsPage waits until every row's next-game text is filled before any check. Rows show
 * newest first while the store keeps insertion order. The failure test opens the page while the
 * teamEvents request fails and expects "No disponible" in every row.
 */
package espn.caliente.com.calienteespn.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.dashboardOn;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.dragDownOneRow;
import static espn.caliente.com.calienteespn.AppTestSupport.settle;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.store;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.stored;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.texts;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;

/**
 * The dashboard's Teams page (TeamsFragment). Stored as AddFavoriteActivity stores
 * them: Lakers, then Rayados, then a team the backend has no games for.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTeamsTest {
    /**
     * These fields are set by openTeamsPage rather than setup, so the failure test can open the
     * page inside its failing-request block.
     */
    private BaseActivity dashboard;
    private ViewGroup rows;

    @Before
    public void storeTeams() throws Exception {
        AppTestSupport.startApp();
        // The three teams are written in this order, so Fantasma is the newest and is listed
        // first.
        store(true).editFavorites("["
                + team("403", "Los Angeles", "Lakers", "basketball", "nba") + ","
                + team("103", "Monterrey", "Rayados", "soccer", "mex.1") + ","
                + team("999", "Fantasma", "Fantasma", "soccer", "mex.1") + "]");
    }

    private void openTeamsPage() {
        dashboard = dashboardOn(R.id.navigation_teams).get();
        rows = dashboard.findViewById(R.id.favoriteTeamsContainer);
        // Each row's games come from a request, so the wait ends once no next-game text is empty;
        // "No disponible" also counts as filled.
        idleUntil(() -> !texts(rows, R.id.txtFavoriteTeamNextEvent).contains(""));
    }

    /** Newest first, each with its last result and next game (or live) from the backend, else "No disponible". */
    @Test
    public void showsTeamsNewestFirstWithLastResultAndNextGame() throws Exception {
        openTeamsPage();
        assertEquals(List.of("Fantasma", "Rayados", "Lakers"), texts(rows, R.id.txtFavoriteTeamName));
        assertFalse(dashboard.findViewById(R.id.txtFavTeamsLabel).isShown());
        List<String> last = texts(rows, R.id.txtFavoriteTeamLastEvent), next = texts(rows, R.id.txtFavoriteTeamNextEvent);
        // Team 999 gets "No disponible" for both its last and next game.
        assertEquals(List.of("No disponible", "No disponible"), List.of(last.get(0), next.get(0)));
        // Rayados: won 2-0 at Pumas 98 hours ago; playing Tigres at home now.
        assertEquals("Pumas UNAM (0) vs Monterrey Rayados (2)", last.get(1));
        // The expected text has two spaces before "vs" and after "Tigres", so an exact match needs
        // them.
        assertEquals("Monterrey Rayados  vs Tigres  - En vivo", next.get(1));
        // Lakers (American sport: away team first, with "@"): last at home to Boston, next at New York.
        assertTrue(last.get(2), last.get(2).matches("Boston Celtics \\(\\d+\\) @ Los Angeles Lakers \\(\\d+\\)"));
        assertTrue(next.get(2), next.get(2).startsWith("Los Angeles Lakers  @ New York Knicks  - "));
        // The next Lakers game is neither live nor missing, so its text must end with its time.
        assertFalse(next.get(2).endsWith("En vivo") || next.get(2).endsWith("No disponible"));

        // Row 2 is Lakers, the oldest stored team.
        rows.getChildAt(2).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t:403", new JSONObject(opened.getStringExtra(FavoriteActivity.FAV_JSON)).getString("uid"));
        // The default of false means a missing extra also fails this check.
        assertTrue(opened.getBooleanExtra(FavoriteActivity.IS_TEAM, false));
    }

    /** In edit mode a team is dragged below the next (the stored order follows the screen) and deleted by uid. */
    @Test
    public void editModeReordersByDragAndDeletesTeams() throws Exception {
        openTeamsPage();
        TextView edit = dashboard.findViewById(R.id.txtEditFavoriteTeam);
        edit.performClick();
        // Settling lays the rows out so the drag distance, based on row height, is not zero.
        settle();
        View first = rows.getChildAt(0);
        assertTrue(first.findViewById(R.id.btnReorderFavorite).isShown());
        dragDownOneRow(first, first.findViewById(R.id.btnReorderFavorite));
        assertEquals(List.of("Rayados", "Fantasma", "Lakers"), texts(rows, R.id.txtFavoriteTeamName));
        // The store follows the screen reversed: Rayados, now first on screen, is last.
        assertEquals(List.of("Lakers", "Fantasma", "Rayados"), stored(true, "name"));

        // Row 2 is Lakers; the next line confirms the delete.
        rows.getChildAt(2).findViewById(R.id.imgDeleteFavorite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("Rayados", "Fantasma"), texts(rows, R.id.txtFavoriteTeamName));
        // Only Lakers' uid, t:403, is gone, and the other two keep their order.
        assertEquals(List.of("t:999", "t:103"), stored(true, "uid"));
    }

    /** A team whose request fails (backend unreachable) shows "No disponible" for both games, and nothing crashes. */
    @Test
    public void failedRequestShowsNotAvailable() {
        // With every teamEvents request failing, the wait in openTeamsPage ends on the "No
        // disponible" texts.
        AppTestSupport.requests("method=teamEvents", true, this::openTeamsPage);
        // All three rows, Fantasma included, show the same fallback.
        List<String> notAvailable = Collections.nCopies(3, "No disponible");
        assertEquals(notAvailable, texts(rows, R.id.txtFavoriteTeamLastEvent));
        assertEquals(notAvailable, texts(rows, R.id.txtFavoriteTeamNextEvent));
    }

    /**
     * The single quotes are accepted by org.json; the uid is "t:" plus the id, as the stored-uid
     * checks expect, and the logo URL carries the id too.
     */
    private static String team(String id, String location, String name, String sport, String league) {
        return "{'id':'" + id + "','uid':'t:" + id + "','location':'" + location + "','name':'" + name
                + "','logos':{'large':{'href':'http://127.0.0.1:8765/img/team" + id + ".png'}},'sport':'" + sport
                + "','league':'" + league + "'}";
    }
}

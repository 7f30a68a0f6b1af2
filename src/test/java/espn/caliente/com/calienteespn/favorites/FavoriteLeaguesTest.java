/*
 * Tests the dashboard's leagues page against the four leagues the app starts with: the list and
 * its sport icons, opening a league, edit mode with confirmed deletes down to the empty state, and
 * drag reordering. Setup opens the dashboard on the leagues page and keeps the activity and the
 * row container in fields for each test. The store keeps oldest first while the page shows newest
 * first, so stored-order checks read in reverse of the screen.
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
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.stored;
import static espn.caliente.com.calienteespn.favorites.FavoritesTestSupport.texts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;

/** The dashboard's Leagues page (LeaguesFragment and its listeners). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteLeaguesTest {
    private BaseActivity dashboard;
    private ViewGroup rows;

    @Before
    public void openLeaguesPage() throws Exception {
        AppTestSupport.startApp();
        dashboard = dashboardOn(R.id.navigation_leagues).get();
        rows = dashboard.findViewById(R.id.favoriteLeaguesContainer);
    }

    /** The four seeded leagues, newest first, each with its sport's icon; a tap opens it. */
    @Test
    public void showsStoredLeaguesNewestFirstWithSportIconsAndOpensOneOnTap() throws Exception {
        // Newest first: the stored order Liga MX, NFL, MLB, NBA reversed.
        assertEquals(List.of("NBA", "MLB", "NFL", "Liga MX"), texts(rows, R.id.txtFavoriteLeague));
        // The empty-state label stays hidden while any league is stored.
        assertFalse(dashboard.findViewById(R.id.txtFavLeaguesLabel).isShown());
        // Drawable resource names in screen order, NBA to Liga MX, looked up by name below.
        String[] icons = {"bask", "base", "amfo", "foot"};
        // Icons are set after the rows appear, so all four are awaited before comparing.
        idleUntil(() -> icon(0) != null && icon(1) != null && icon(2) != null && icon(3) != null);
        for (int i = 0; i < icons.length; i++) {
            Bitmap shown = ((BitmapDrawable) icon(i)).getBitmap();
            Bitmap icon = BitmapFactory.decodeResource(dashboard.getResources(),
                    dashboard.getResources().getIdentifier(icons[i], "drawable", dashboard.getPackageName()));
            // sameAs compares the pixels, so the shown bitmap must match the one decoded from the
            // sport's resource.
            assertTrue(icons[i], icon.sameAs(shown));
        }

        // Row 1 is MLB.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), opened.getComponent().getClassName());
        // The league travels as a JSON string extra.
        assertEquals("MLB", new JSONObject(opened.getStringExtra(FavoriteActivity.FAV_JSON)).getString("name"));
        // The default of true means a missing extra also fails this check.
        assertFalse(opened.getBooleanExtra(FavoriteActivity.IS_TEAM, true));
    }

    /** Edit mode shows the handles and stops taps; delete asks, removes on yes, and ends in the empty state. */
    @Test
    public void editModeDeletesAfterConfirmingUntilTheEmptyStateShows() throws Exception {
        TextView edit = dashboard.findViewById(R.id.txtEditFavoriteLeague);
        assertTrue(edit.isShown());
        edit.performClick();
        // The edit label toggles between "Terminar" in edit mode and "Editar" outside it.
        assertEquals("Terminar", edit.getText().toString());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.findViewById(R.id.imgDeleteFavorite).isShown() && row.findViewById(R.id.btnReorderFavorite).isShown());
            // Rows stop being clickable in edit mode, so a tap cannot open a league while deleting
            // or dragging.
            assertFalse(row.findViewById(R.id.imgFavoriteArrow).isShown() || row.isClickable());
        }
        edit.performClick();
        assertEquals("Editar", edit.getText().toString());
        View first = rows.getChildAt(0);
        assertFalse(first.findViewById(R.id.imgDeleteFavorite).isShown() || first.findViewById(R.id.btnReorderFavorite).isShown());
        assertTrue(first.findViewById(R.id.imgFavoriteArrow).isShown() && first.isClickable());

        // Edit mode is entered again so the delete icons are shown.
        edit.performClick();
        rows.getChildAt(0).findViewById(R.id.imgDeleteFavorite).performClick();
        // Cancelling keeps all four rows and all four stored entries.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, rows.getChildCount());
        assertEquals(4, stored(false, "name").size());

        // Row 1 is MLB; confirming removes it from both the screen and the store.
        rows.getChildAt(1).findViewById(R.id.imgDeleteFavorite).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("NBA", "NFL", "Liga MX"), texts(rows, R.id.txtFavoriteLeague));
        assertEquals(List.of("Liga MX", "NFL", "NBA"), stored(false, "name"));
        assertFalse(dashboard.findViewById(R.id.txtFavLeaguesLabel).isShown());

        // Each answer settles, so the child count is current before the next pass; the loop ends
        // when the last row is gone.
        while (rows.getChildCount() > 0) {
            rows.getChildAt(0).findViewById(R.id.imgDeleteFavorite).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(List.of(), stored(false, "name"));
        // With nothing stored the empty-state label and the add button show.
        assertTrue(dashboard.findViewById(R.id.txtFavLeaguesLabel).isShown());
        assertTrue(dashboard.findViewById(R.id.btnAddLeagues).isShown());
    }

    /** Dragging a row by its handle below the next one stores the order shown. */
    @Test
    public void draggingARowByItsHandleStoresTheNewOrder() throws Exception {
        dashboard.findViewById(R.id.txtEditFavoriteLeague).performClick();
        // Settling lays the rows out, so the drag distance, three quarters of a row's height, is
        // not zero.
        settle();
        View first = rows.getChildAt(0);
        // Moving the top row three quarters of its height down swaps it with the next row.
        dragDownOneRow(first, first.findViewById(R.id.btnReorderFavorite));

        assertEquals(List.of("MLB", "NBA", "NFL", "Liga MX"), texts(rows, R.id.txtFavoriteLeague));
        List<String> stored = new ArrayList<>(stored(false, "name"));
        // The reversed copy turns the stored oldest-first order into the screen's order.
        Collections.reverse(stored);
        assertEquals(texts(rows, R.id.txtFavoriteLeague), stored);
    }

    private Drawable icon(int row) {
        return ((ImageView) rows.getChildAt(row).findViewById(R.id.imgFavoriteLeague)).getDrawable();
    }

    /**
     * Checks the delete prompt's text before pressing the button, then settles so the page
     * reflects the answer.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¿Deseas eliminar este favorito?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        settle();
    }
}

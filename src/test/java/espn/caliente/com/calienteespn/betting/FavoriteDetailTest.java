/*
 * Opens a favourite league or team through AppTestSupport.openFavorite and checks
 * FavoriteActivity's header, tabs and pager. For a league, it checks the name, the three tab
 * titles and a black tab backdrop with readable text. It also checks that a tab tap and a finger
 * swipe both keep tab and page in step. For each team, it checks that the toolbar, the tab
 * backdrop and the loaded logo take the team's colour, and that the selected tab text fits it.
 * backdrop walks up from a view to the first coloured background, readable compares luminance, and
 * swipeRight fakes a drag with raw touch events.
 */
package espn.caliente.com.calienteespn.betting;

import static org.junit.Assert.*;
import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.onScreen;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.AppTestSupport.storeTeam;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static espn.caliente.com.calienteespn.AppTestSupport.openFavorite;
import static espn.caliente.com.calienteespn.AppTestSupport.settle;
import static espn.caliente.com.calienteespn.AppTestSupport.imageColour;
import static espn.caliente.com.calienteespn.betting.BettingTestSupport.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.FixturesFragment;
import espn.caliente.com.calienteespn.fragments.GamesFragment;
import espn.caliente.com.calienteespn.fragments.NewsFragment;

/** A favorite opened from the dashboard (FavoriteActivity, PagerAdapterFavorites). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDetailTest {

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
    }

    /** A league shows its name; the three tabs and pages follow each other on a tap and on a swipe. */
    @Test
    public void leagueShowsItsNameAndTabsAndPagesMoveTogether() {
        FavoriteActivity favorite = openFavorite(false, "NFL");
        TextView name = favorite.findViewById(R.id.txtFavoriteLeagueName);
        assertTrue(name.isShown());
        assertEquals("NFL", name.getText().toString());
        // A league shows its name and hides the team logo; a team does the reverse, as the next
        // test checks.
        assertFalse(favorite.findViewById(R.id.imgFavoriteTeamLogo).isShown());

        TabLayout tabs = favorite.findViewById(R.id.tab_layout_favorite);
        ViewPager pager = favorite.findViewById(R.id.pagerFavorite);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Partidos", "Tablas", "Noticias"), titles);
        assertTrue(onScreen(favorite.findViewById(R.id.toolbarFavorite)) && onScreen(tabs) && onScreen(pager));
        // League tabs sit on opaque black, 0xFF000000. Both the selected and the unselected text
        // colours must differ from it by more than 0.5 in luminance.
        assertEquals(0xFF000000, backdrop(tabs));
        assertTrue(readable(tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0), backdrop(tabs))
                && readable(tabs.getTabTextColors().getDefaultColor(), backdrop(tabs)));

        // Tapping tab 2 moves the pager there once settle lets the scroll finish. A swipe back
        // then lands on page 1, and the tab selection follows the pager rather than a tap.
        tabs.getTabAt(2).view.performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        swipeRight(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());

        // After visiting pages 0, 2 and 1, all three page fragments must be attached to the
        // activity's fragment manager.
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : favorite.getSupportFragmentManager().getFragments()) {
            pages.add(page.getClass());
        }
        assertTrue(pages.containsAll(List.of(GamesFragment.class, FixturesFragment.class, NewsFragment.class)));
    }

    /** A team takes its colour and logo; the tab texts stay readable on a dark and on a light colour. */
    @Test
    public void teamTakesItsColourAndLogoWithReadableTabs() throws Exception {
        // Each row holds a team name, its six-digit RGB colour, and the expected selected tab text
        // colour as ARGB: white for the dark colour, black for the light one.
        String[][] teams = {{"Chivas", "C8102E", "FFFFFFFF"}, {"América", "FFD200", "FF000000"}};
        for (String[] team : teams) {
            storeTeam("soccer", "mex.1", team[0]);
            FavoriteActivity favorite = openFavorite(true, team[0]);
            // Forces full alpha so the value compares with ColorDrawable.getColor: 0xFF000000 |
            // 0xC8102E gives 0xFFC8102E.
            int colour = 0xFF000000 | Integer.parseInt(team[1], 16);
            Toolbar toolbar = favorite.findViewById(R.id.toolbarFavorite);
            TabLayout tabs = favorite.findViewById(R.id.tab_layout_favorite);
            assertEquals(colour, ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(colour, backdrop(tabs));
            // Long.parseLong and then an int cast are needed because FFFFFFFF exceeds
            // Integer.MAX_VALUE. The cast keeps the low 32 bits, giving -1 for opaque white.
            assertEquals(team[0], (int) Long.parseLong(team[2], 16),
                    tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
            assertFalse(favorite.findViewById(R.id.txtFavoriteLeagueName).isShown());
            assertTrue(favorite.findViewById(R.id.imgFavoriteTeamLogo).isShown());
            // The logo is drawn asynchronously, so waitFor repeats until imageColour for the logo
            // view equals the team colour.
            waitFor(() -> imageColour(favorite.getWindow().getDecorView(), R.id.imgFavoriteTeamLogo) == colour);
        }
    }

    /** The colour behind view: its own background's, or else the nearest parent's that has one. */
    private static int backdrop(View view) {
        // Climbs through parents while they are Views. The first ColorDrawable or
        // MaterialShapeDrawable background found decides, and 0 (fully transparent) is returned
        // when none up to the root has one.
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            Drawable background = view.getBackground();
            if (background instanceof ColorDrawable) {
                return ((ColorDrawable) background).getColor();
            }
            if (background instanceof MaterialShapeDrawable) {
                // A Material shape holds its colour as a fill state list; its default colour is
                // used.
                return ((MaterialShapeDrawable) background).getFillColor().getDefaultColor();
            }
        }
        return 0;
    }

    /** Whether text in colour a can be read on colour b. */
    private static boolean readable(int a, int b) {
        // Color.luminance runs from 0 to 1, so white on black (1 against 0) passes, while two mid
        // greys fail.
        return Math.abs(Color.luminance(a) - Color.luminance(b)) > 0.5;
    }

    /** Drags the pager one page back, as a finger does. */
    private static void swipeRight(ViewPager pager) {
        // All events share the down time now, and their event times are 20 ms apart.
        long now = SystemClock.uptimeMillis();
        int width = pager.getWidth(), y = pager.getHeight() / 2;
        // The finger goes down at 10% of the width and moves right in eight steps of 10% up to
        // 90%, then lifts there. That is an 80%-wide rightward drag over 200 ms, which the test
        // expects to turn the pager back one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.1f, y, 0));
        for (int step = 1; step <= 8; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, width * (0.1f + step * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, width * 0.9f, y, 0));
        settle();
    }
}

/*
 * Checks the app's start-up work, one behaviour per test: the tutorial's four slides and its
 * hand-off to LoadingActivity, and the splash's time-based refresh of saved matched competitors.
 * It also covers the dashboard's pager, bottom navigation, header links and drawer help pages, the
 * default favourite leagues written on first start, and push registration. Activities are built
 * with Robolectric and what they asked to start is read from their shadows; followStarted is used
 * only where a test goes on into the next screen. Shared preferences are written directly to
 * back-date or preload state, and read directly to check what the app saved.
 */
package espn.caliente.com.calienteespn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;
import static espn.caliente.com.calienteespn.AppTestSupport.scrollIn;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.urbanairship.UAirship;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

import espn.caliente.com.calienteespn.utilities.MatchedCompetitors;

/** Tutorial, splash refresh, dashboard, help pages and push registration. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to back-date the last
     * refresh time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
    }

    /** Either way the tutorial then closes, so Back from the app's screens does not return to it. */
    @Test
    public void tutorialShowsFourSlidesOnFirstLaunchOnly() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        TutorialActivity first = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        // On the first launch the tutorial starts nothing until its last button is pressed.
        assertNull(shadowOf(first).getNextStartedActivity());
        String[][] slides = {{"Noticias", "Las últimas noticias y videos de tus deportes."},
                {"Favoritos", "Agrega tus ligas y equipos favoritos."},
                {"Partidos", "Resultados, tablas y momios en vivo."}, {"¡Listo!", "Comienza a disfrutar."}};
        // Each pass checks the slide's title and text, then presses Siguiente on the first three
        // and Listo on the fourth. Idling the main looper lets the pager move before the next
        // slide's texts are searched.
        for (int i = 0; i < slides.length; i++) {
            View root = first.getWindow().getDecorView();
            assertNotNull(slides[i][0], findByText(root, slides[i][0]));
            assertNotNull(slides[i][1], findByText(root, slides[i][1]));
            findByText(root, i < 3 ? "Siguiente" : "Listo").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertStarts(first, LoadingActivity.class);
        assertTrue(first.isFinishing());

        // A second build, after the first run finished, goes straight to LoadingActivity and
        // finishes without waiting for any button, so the slides show only once.
        TutorialActivity later = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        assertStarts(later, LoadingActivity.class);
        assertTrue(later.isFinishing());
    }

    /** Never saved or over seven whole days: one download, saved; otherwise none. Dashboard either way. */
    @Test
    public void splashRefreshesMatchedCompetitorsOnlyWhenDue() {
        AtomicInteger tasks = new AtomicInteger();
        // Every AsyncTask run passes through this executor, so tasks counts the downloads started.
        // Each one runs on a real thread so its network work can complete while idleUntil waits.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            tasks.incrementAndGet();
            new Thread(r).start();
        });
        MatchedCompetitors saved = new MatchedCompetitors(context);
        SharedPreferences times = context.getSharedPreferences("matchedCompetitorsKey", Context.MODE_PRIVATE);

        // First splash with nothing saved: one download runs and its result is saved with a
        // non-empty competitors array and a fresh timestamp, after which isTimeToUpdate is false.
        opensDashboard(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        idleUntil(() -> saved.getMatchedCompetitors().has("competitors"));
        assertEquals(1, tasks.get());
        assertTrue(saved.getMatchedCompetitors().optJSONArray("competitors").length() > 0);
        assertFalse(saved.isTimeToUpdate());

        // Seven days and one second ago: 7 × 86,400,000 + 1000 ms is seven whole days, not more
        // than seven, so no download starts and the count stays at 1.
        times.edit().putLong("matchedCompetitorsLastUpdate", System.currentTimeMillis() - 7 * DAY - 1000).commit();
        opensDashboard(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        assertEquals(1, tasks.get());

        // Eight days and one second ago is eight whole days, over seven, so a second download
        // starts. The last wait lets it save a new timestamp before the test ends.
        times.edit().putLong("matchedCompetitorsLastUpdate", System.currentTimeMillis() - 8 * DAY - 1000).commit();
        opensDashboard(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        assertEquals(2, tasks.get());
        idleUntil(() -> !saved.isTimeToUpdate());
    }

    /** Asserts that from asked for next; not started here, so its own work stays out of the way. */
    private static void assertStarts(Activity from, Class<?> next) {
        // getNextStartedActivity removes the intent it returns, so a later call on the same
        // activity sees only what was started after it.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each of the three splash runs must ask for BaseActivity and be finishing, whether or not it
     * started a download.
     */
    private static void opensDashboard(Activity splash) {
        assertStarts(splash, BaseActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardKeepsPagesNavigationAndHeaderInStepAndOpensHelpPages() {
        // The dashboard opens with neither the add-league nor the add-team header link shown.
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        BottomNavigationView navigation = dashboard.findViewById(R.id.navigation);
        TextView addLeague = dashboard.findViewById(R.id.txtAddFavoriteLeague);
        TextView editTeam = dashboard.findViewById(R.id.txtEditFavoriteTeam);
        TextView addTeam = dashboard.findViewById(R.id.txtAddFavoriteTeam);
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(addLeague.isShown() || addTeam.isShown());

        // Tapping the leagues item moves the pager to index 2 and shows only the league add and
        // edit links.
        dashboard.findViewById(R.id.navigation_leagues).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(addLeague.isShown() && dashboard.findViewById(R.id.txtEditFavoriteLeague).isShown());
        assertFalse(addTeam.isShown() || editTeam.isShown());
        // Passing true as the default to getBooleanExtra makes a missing IS_TEAM extra fail the
        // check, so the extra must be present and false.
        addLeague.performClick();
        Intent add = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddFavoriteActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.getBooleanExtra(AddFavoriteActivity.IS_TEAM, true));

        // Setting the pager to page 3 selects the teams item, showing that pager and navigation
        // follow each other in both directions.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_teams, navigation.getSelectedItemId());
        assertTrue(addTeam.isShown() && editTeam.isShown());
        assertFalse(addLeague.isShown());
        // Tapping edit switches its own label to the finish string.
        editTeam.performClick();
        assertEquals(dashboard.getString(R.string.finish), editTeam.getText().toString());

        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        NavigationView menu = dashboard.findViewById(R.id.nav_view);
        String[] pages = {"privacidad-y-seguridad", "quienes-somos", "terminos-y-condiciones"};
        int[] items = {R.id.nav_privacy, R.id.nav_about, R.id.nav_terms};
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // The loop keeps the last ImageButton child of the toolbar, which is then used as the
        // drawer toggle.
        View toggle = null;
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            toggle = toolbar.getChildAt(c) instanceof ImageButton ? toolbar.getChildAt(c) : toggle;
        }
        // For each help item, the loop opens the drawer with the toggle and lets scrollIn finish
        // the slide. It then chooses the item and checks that the drawer closed.
        // TermsAndConditionsActivity must have started with webpage 1, 2 or 3 in menu order and
        // loaded an https URL containing the matching page slug.
        for (int i = 0; i < items.length; i++) {
            toggle.performClick();
            scrollIn(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            menu.getMenu().performIdentifierAction(items[i], 0);
            scrollIn(drawer);
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
            Activity help = followStarted(dashboard, TermsAndConditionsActivity.class).get();
            assertEquals(i + 1, help.getIntent().getIntExtra("webpage", 0));
            String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://") && url.contains(pages[i]));
        }
        // A webpage value of 4, outside 1 to 3, leads to no URL being loaded.
        Activity other = Robolectric.buildActivity(TermsAndConditionsActivity.class,
                new Intent(context, TermsAndConditionsActivity.class).putExtra("webpage", 4)).setup().get();
        String url = shadowOf((WebView) other.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url == null || url.isEmpty());
    }

    @Test
    public void dashboardSeedsDefaultLeaguesOnFirstStartOnly() throws Exception {
        SharedPreferences leagues = context.getSharedPreferences("favoriteLeagues", Context.MODE_PRIVATE);
        Robolectric.buildActivity(BaseActivity.class).setup();
        // On first start, four default leagues are written, and the first has league code mex.1.
        JSONArray seeded = new JSONArray(leagues.getString("favoriteLeaguesList", "[]"));
        assertEquals(4, seeded.length());
        assertEquals("mex.1", seeded.getJSONObject(0).getString("league"));

        // A list the user already saved must survive a later start byte for byte, so seeding
        // happens only when nothing is stored.
        String own = "[{\"teams\":1,\"sport\":\"soccer\",\"name\":\"Premier\",\"league\":\"eng.1\",\"sport_code\":\"foot\"}]";
        leagues.edit().putString("favoriteLeaguesList", own).commit();
        Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals(own, leagues.getString("favoriteLeaguesList", "[]"));
    }

    @Test
    public void startupRegistersForPush() {
        Robolectric.buildActivity(BaseActivity.class).setup();
        // Waits until the app logs, under this tag, the failed FCM token fetch with its exception
        // attached. That failure is expected here and serves only as a sign that registration ran.
        idleUntil(() -> ShadowLog.getLogsForTag("Firebase TOken").stream()
                .anyMatch(l -> l.msg.equals("Fetching FCM registration token failed") && l.throwable != null));
        // Start-up must also have enabled user notifications in Airship and created the
        // customChannel notification channel.
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("customChannel"));
    }
}

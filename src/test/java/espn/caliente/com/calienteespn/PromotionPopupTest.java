/*
 * Checks the dashboard's promotion popup under Robolectric: when it shows, how it closes, and
 * which intent its image starts. Most cases build a dashboard that loads no pages, then hand
 * promotion answers straight to BaseActivity.promotion.checkForPromoInJson on background threads.
 * A case then looks in the fragment manager for a showing CustomDialogFragment. Later steps depend
 * on the shown id and last-shown time stored by earlier ones, so steps within a case must keep
 * their order.
 */
package espn.caliente.com.calienteespn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.onScreen;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

import espn.caliente.com.calienteespn.common.CustomDialogFragment;

/** The promotion popup read from bigAds, when it shows, and where its image leads. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPopupTest {
    /**
     * The package the image's intents are expected to name; the last step registers a launcher
     * activity under it.
     */
    private static final String PARTNER = "com.example.partnerapp";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        // Repeated for every test so that each Robolectric sandbox gets its providers and the
        // backend.
        AppTestSupport.startApp();
        // Screens left open by earlier tests may still be loading, and their answers reach
        // BaseActivity.promotion: they are let in before this test's dashboards take it over.
        long end = System.currentTimeMillis() + 10_000;
        // Needs 10 quiet checks in a row, 20 ms apart (about 200 ms), within 10 seconds; any busy
        // check sets the count back to 0.
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Busy means the main looper has queued work, or some other thread's stack shows the
            // app's package running.
            boolean loading = !shadowOf(Looper.getMainLooper()).isIdle() || Thread.getAllStackTraces().entrySet().stream()
                    .anyMatch(thread -> thread.getKey() != Thread.currentThread() && Arrays.toString(thread.getValue()).contains("calienteespn"));
            quiet = loading ? 0 : quiet + 1;
            // Runs any results posted so far, so they reach the promotion now rather than during
            // the test.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The promotion dialog showing on the dashboard, or null. */
    private static Dialog shownPromo(BaseActivity dashboard) {
        CustomDialogFragment promo = (CustomDialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(CustomDialogFragment.TAG);
        // Gives null both when the fragment was never added and when its dialog was dismissed.
        return promo != null && promo.getDialog() != null && promo.getDialog().isShowing() ? promo.getDialog() : null;
    }

    /** Whether the promotion showed; closes it with its close button. */
    private static boolean shownThenClosed(BaseActivity dashboard) {
        // Runs first so a show posted by a background check takes effect before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog promo = shownPromo(dashboard);
        if (promo == null) {
            return false;
        }
        // The close button must be shown, have a size and lie fully within the screen width.
        assertTrue("close control seen", onScreen(promo.findViewById(R.id.close)));
        promo.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promo.isShowing());
        assertNull(shownPromo(dashboard));
        return true;
    }

    /** A dashboard whose pages are not laid out yet, so only the test's answers reach the promotion. */
    private static BaseActivity quietDashboard() {
        // Unlike setup(), stops after resume without postCreate or visible.
        return Robolectric.buildActivity(BaseActivity.class).create().start().resume().get();
    }

    /** Passes an answer to the promotion on background threads started together, as the feed screens do. */
    private static void answer(String id, boolean repeat, int threads) throws Exception {
        // An empty feed plus one bigAds entry with the given id and repeat flag and a 24-hour
        // period.
        JSONObject json = new JSONObject().put("feed", new JSONArray()).put("bigAds", new JSONArray()
                .put(new JSONObject().put("id", id).put("text", "Bono").put("src", "http://127.0.0.1:8765/img/p-E4002B.png")
                        .put("url", "https://example.com/promo").put("hours", 24).put("repeat", repeat)));
        // The barrier releases all threads at the same moment so their checks really overlap.
        CyclicBarrier together = new CyclicBarrier(threads);
        List<Thread> checks = new ArrayList<>();
        for (int i = 0; i < threads; i++) {
            checks.add(new Thread(() -> {
                try {
                    together.await();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Every thread calls the same static promotion, which the latest built dashboard
                // owns.
                BaseActivity.promotion.checkForPromoInJson(json);
            }));
            checks.get(i).start();
        }
        // Joining makes sure every check has finished before the caller looks at the dialogs.
        for (Thread check : checks) {
            check.join();
        }
    }

    private static void answer(String id, boolean repeat) throws Exception {
        answer(id, repeat, 1);
    }

    private static long promosAdded(BaseActivity dashboard) {
        // A duplicate show adds a second CustomDialogFragment, so a count above 1 reveals it.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomDialogFragment).count();
    }

    @Test
    public void dashboardShowsTheBackendsPromotionAndCloseDismissesIt() {
        // A full setup lets the dashboard's own pages load, so the backend's bigAds entry reaches
        // the promotion.
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        waitFor(() -> shownPromo(dashboard) != null);
        assertEquals("http://127.0.0.1:8765/img/promo-E4002B.png", BaseActivity.promotion.getSrc());
        ImageView image = shownPromo(dashboard).findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        // Shows that Picasso, not a plain bitmap, set the popup's image.
        assertEquals("PicassoDrawable", image.getDrawable().getClass().getSimpleName());
        assertEquals(1, promosAdded(dashboard));
        assertTrue(shownThenClosed(dashboard));
    }

    @Test
    public void showsFirstNewAndDueRepeatOnlyAndRemembersAcrossRestarts() throws Exception {
        // Trace: p1 shows first and p1 again does not; p2 shows as a new id. After a restart
        // within 24 hours nothing shows. With the last-shown time moved back 25 hours, the repeat
        // shows, and p2 answered right after does not.
        BaseActivity dashboard = quietDashboard();
        answer("p1", true);
        assertTrue("first after install", shownThenClosed(dashboard));
        answer("p1", true);
        assertFalse("same id", shownThenClosed(dashboard));
        answer("p2", true);
        assertTrue("new id", shownThenClosed(dashboard));

        dashboard = quietDashboard();
        assertFalse("restart within the hours", shownThenClosed(dashboard));
        answer("p2", true);
        assertFalse("same id after restart", shownThenClosed(dashboard));

        String lastShown = context.getString(R.string.promo_lastTimeShowed_pref);
        // 25 × 3,600,000 ms puts the last showing 25 hours back, one hour past the entry's 24.
        context.getSharedPreferences(context.getString(R.string.promo_key), Context.MODE_PRIVATE).edit()
                .putLong(lastShown, System.currentTimeMillis() - 25 * 3_600_000L).commit();
        dashboard = quietDashboard();
        assertTrue("repeat due at restart", shownThenClosed(dashboard));
        answer("p2", true);
        assertFalse("repeat shown again just now", shownThenClosed(dashboard));

        // The new id shows even with repeat false; that false flag is then what blocks the showing
        // at the next restart.
        answer("p3", false);
        assertTrue("new id without repeat", shownThenClosed(dashboard));
        context.getSharedPreferences(context.getString(R.string.promo_key), Context.MODE_PRIVATE).edit()
                .putLong(lastShown, System.currentTimeMillis() - 25 * 3_600_000L).commit();
        assertFalse("no repeat at restart", shownThenClosed(quietDashboard()));
    }

    /** The feed screens check their answers on threads of their own, which may overlap. */
    @Test
    public void answersArrivingTogetherShowThePromotionOnce() throws Exception {
        BaseActivity dashboard = quietDashboard();
        // Six overlapping checks of the same answer must still add only one dialog.
        answer("p1", true, 6);
        assertEquals(1, promosAdded(dashboard));
    }

    @Test
    public void imageOpensStoreThenWebThenInstalledPartnerApp() throws Exception {
        BaseActivity dashboard = quietDashboard();
        answer("p1", false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog promo = shownPromo(dashboard);
        assertNotNull(promo);

        // With no app registered for any of its intents, the image asks for the store's market
        // address first.
        promo.findViewById(R.id.image).performClick();
        assertEquals("market://details?id=" + PARTNER, shadowOf(dashboard).getNextStartedActivity().getDataString());

        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);
        // From here startActivity throws for intents no registered activity resolves, so the
        // market intent fails and only the https one the browser accepts can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        promo.findViewById(R.id.image).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + PARTNER,
                shadowOf(dashboard).getNextStartedActivity().getDataString());

        ComponentName partner = new ComponentName(PARTNER, PARTNER + ".Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(partner);
        packages.addIntentFilterForActivity(partner, main);
        // With the partner's launcher registered, the image opens the partner app itself instead
        // of any store page.
        promo.findViewById(R.id.image).performClick();
        assertEquals(partner, shadowOf(dashboard).getNextStartedActivity().getComponent());
    }
}

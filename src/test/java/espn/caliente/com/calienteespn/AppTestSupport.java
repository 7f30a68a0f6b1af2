package espn.caliente.com.calienteespn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.sun.net.httpserver.HttpServer;

import espn.caliente.com.calienteespn.utilities.FavoritesHandler;
import espn.caliente.com.calienteespn.utilities.HttpReader;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in backend on the port the app's resources name, waiting for the
 * app's background tasks, and starting the activities the app itself asks for.
 */
public final class AppTestSupport {
    private static HttpServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in backend once for the whole test run. */
    public static synchronized void startServer() throws Exception {
        // Each Robolectric sandbox loads this class anew, so the server may already be running
        // from another sandbox in this JVM: the property tells.
        if (server == null && System.getProperty("standInServer") == null) {
            // StandInServer is a single-file program in the default package: reached by reflection.
            server = (HttpServer) Class.forName("StandInServer")
                    .getMethod("start", int.class, String.class)
                    .invoke(null, 8765, "stubs/server/data");
            System.setProperty("standInServer", "started");
        }
    }

    /**
     * Starts the backend and does what Android does before an app's first activity and Robolectric
     * leaves out: creates the content providers the manifest declares (Firebase's and Picasso's
     * initialisation, the push stand-in's context), highest initOrder first.
     */
    public static void startApp() throws Exception {
        startServer();
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * Counts the app's requests whose address holds part while action runs; with fail, each goes
     * through a proxy on a port where nothing listens, so it fails as with the backend unreachable.
     */
    public static int requests(String part, boolean fail, Runnable action) {
        ProxySelector direct = ProxySelector.getDefault();
        AtomicInteger count = new AtomicInteger();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!uri.toString().contains(part)) {
                    return direct.select(uri);
                }
                count.incrementAndGet();
                return fail ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            action.run();
        } finally {
            ProxySelector.setDefault(direct);
        }
        return count.get();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores favorite as the only favorite team or league, where AddFavoriteActivity stores them. */
    public static void store(boolean team, JSONObject favorite) {
        Context c = context();
        new FavoritesHandler(c, c.getString(team ? R.string.favorite_teams_key : R.string.favorite_leagues_key),
                c.getString(team ? R.string.favorite_teams_pref : R.string.favorite_leagues_pref), 0, 0)
                .editFavorites(new JSONArray().put(favorite).toString());
    }

    /** Stores one favorite team as AddFavoriteActivity does: the stand-in's teamsInfo entry, with sport and league added. */
    public static void storeTeam(String sport, String league, String name) throws Exception {
        JSONArray teams = new JSONObject(HttpReader.executeWS(context().getString(R.string.wrapper_url, "espn", "teamsInfo", sport, league, "lang:es;", "", "")))
                .getJSONArray("sports").getJSONObject(0).getJSONArray("leagues").getJSONObject(0).getJSONArray("teams");
        store(true, named(teams, name).put("sport", sport).put("league", league));
    }

    /** The entry of items whose name is name. */
    public static JSONObject named(JSONArray items, String name) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("name").equals(name)) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError("the stand-in has no " + name);
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Like idleUntil, but lets the main looper's clock run: Picasso batches its results and the
     * player schedules its work with delays.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that {@code from} asked for last, as Android would. */
    public static <T extends Activity> ActivityController<T> followStarted(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Runs the main looper with the clock moving, so posted work and layout passes happen. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets scroller's slide (a drawer, a pager) run to its end, drawing one frame as the framework would. */
    public static void scrollIn(View scroller) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scroller.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dashboard on its Leagues or Teams page, a tap on the favorite named name, and the detail screen it starts. */
    public static FavoriteActivity openFavorite(boolean team, String name) {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(team ? R.id.navigation_teams : R.id.navigation_leagues);
        View list = dashboard.findViewById(team ? R.id.favoriteTeamsContainer : R.id.favoriteLeaguesContainer);
        waitFor(() -> findByText(list, name) != null);
        tap(findByText(list, name));
        FavoriteActivity favorite = followStarted(dashboard, FavoriteActivity.class).get();
        settle();
        return favorite;
    }

    /** Taps view, or the nearest parent that takes taps, as a finger on it does. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of the image in view id under root once Picasso has set it (the stand-in's images are solid squares), else 0. */
    public static int imageColour(View root, int id) {
        ImageView image = root.findViewById(id);
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2) | 0xFF000000;
    }

    /** Whether the app has asked Picasso for an image whose address holds url (Picasso logs each request it creates). */
    public static boolean imageRequested(String url) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Picasso")) {
            if (item.msg.contains(url)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a user sees view: shown, with a size, and whole within the screen's width. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels;
    }

    /** The first visible view under root whose text equals text, or null. */
    public static View findByText(View root, CharSequence text) {
        if (root instanceof TextView && root.isShown() && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package espn.caliente.com.calienteespn.tables;

import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static espn.caliente.com.calienteespn.AppTestSupport.named;
import static espn.caliente.com.calienteespn.AppTestSupport.store;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.robolectric.Robolectric;


import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.HttpReader;

/** Shared by the tables-tab and event-detail tests (issue 7): favorites stored and opened as a user does, waiting, reading views. */
final class TablesTestSupport {
    private TablesTestSupport() {
    }



    /** Stores one favorite league as AddFavoriteActivity does: the stand-in's supported-leagues entry. */
    static void storeLeague(String name) throws Exception {
        store(false, named(new JSONObject(HttpReader.executeWS(context().getString(R.string.supported_leagues_url))).getJSONArray("leagues"), name));
    }



    /** The dashboard on its Leagues or Teams page, a tap on the favorite named name, and the detail screen it starts. */
    static FavoriteActivity openFavorite(boolean team, String name) {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(team ? R.id.navigation_teams : R.id.navigation_leagues);
        View list = dashboard.findViewById(team ? R.id.favoriteTeamsContainer : R.id.favoriteLeaguesContainer);
        waitFor(() -> find(list, name) != null);
        tap(find(list, name));
        return followStarted(dashboard, FavoriteActivity.class).get();
    }

    /** Taps view, or the nearest parent that takes taps, as a finger on it does. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }


    /** The first view under root (itself included) showing exactly text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of views ids under root, joined by spaces. */
    static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** The colour of the image in view id under root once Picasso has set it (the stand-in's images are solid squares), else 0. */
    static int imageColour(View root, int id) {
        ImageView image = root.findViewById(id);
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2) | 0xFF000000;
    }
}

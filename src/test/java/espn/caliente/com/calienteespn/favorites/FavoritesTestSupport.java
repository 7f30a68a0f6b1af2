package espn.caliente.com.calienteespn.favorites;

import static espn.caliente.com.calienteespn.AppTestSupport.settle;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.utilities.FavoritesHandler;

/** Shared by the favorites tests: the dashboard on a page, stored lists, row texts, a drag. */
final class FavoritesTestSupport {
    private FavoritesTestSupport() {
    }

    /** The dashboard, switched to a page with the bottom navigation as a user does, laid out. */
    static ActivityController<BaseActivity> dashboardOn(int navigationItemId) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(navigationItemId);
        settle();
        return controller;
    }

    static FavoritesHandler store(boolean teams) {
        Context context = RuntimeEnvironment.getApplication();
        return teams
                ? new FavoritesHandler(context, context.getString(R.string.favorite_teams_key), context.getString(R.string.favorite_teams_pref), 0, 0)
                : new FavoritesHandler(context, context.getString(R.string.favorite_leagues_key), context.getString(R.string.favorite_leagues_pref), 0, 0);
    }

    /** The stored favorites' values under key, in stored order. */
    static List<String> stored(boolean teams, String key) throws Exception {
        JSONArray favorites = new JSONArray(store(teams).getFavorites());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < favorites.length(); i++) {
            out.add(favorites.getJSONObject(i).getString(key));
        }
        return out;
    }

    /** The text of view textId in each child of rows, top to bottom. */
    static List<String> texts(ViewGroup rows, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Touches the handle and moves the finger down by three quarters of the row's height, then lifts it. */
    static void dragDownOneRow(View row, View handle) {
        long now = SystemClock.uptimeMillis();
        float y = 5, to = y + row.getHeight() * 0.75f;
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, to, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, to, 0));
        settle();
    }
}

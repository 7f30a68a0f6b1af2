package espn.caliente.com.calienteespn.betting;

import static espn.caliente.com.calienteespn.AppTestSupport.context;
import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;
import static espn.caliente.com.calienteespn.AppTestSupport.idleUntil;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.GeneityEventActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.GamesFragment;
import espn.caliente.com.calienteespn.utilities.HttpReader;
import espn.caliente.com.calienteespn.utilities.MatchedCompetitors;

/** Shared by the issue 7 betting tests: favorites stored and opened as a user does, and row reading. */
final class BettingTestSupport {
    private BettingTestSupport() {
    }


    /** Saves the stand-in's matched competitors, as LoadingActivity does. */
    static void saveMatchedCompetitors() {
        new MatchedCompetitors(context()).editMatchedCompetitors(HttpReader.executeWS(context().getString(R.string.matched_competitors_url)));
    }



    /** The dashboard on the Leagues or Teams page; a tap on the row named name; the favorite detail it starts. */
    static FavoriteActivity openFavorite(int navigationItemId, String name) {
        BaseActivity dashboard = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(navigationItemId);
        settle();
        View row = findByText(dashboard.findViewById(navigationItemId == R.id.navigation_teams ? R.id.favoriteTeamsContainer : R.id.favoriteLeaguesContainer), name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        FavoriteActivity favorite = followStarted(dashboard, FavoriteActivity.class).get();
        settle();
        return favorite;
    }

    /** The games tab's rows, once its feeds have answered. */
    static LinearLayout gamesRows(FavoriteActivity favorite) {
        View view = null;
        for (Fragment fragment : favorite.getSupportFragmentManager().getFragments()) {
            view = fragment instanceof GamesFragment ? fragment.getView() : view;
        }
        TextView loading = view.findViewById(R.id.txtLoadingEvents);
        idleUntil(() -> loading.getVisibility() == View.GONE || !loading.getText().toString().equals(context().getString(R.string.loading)));
        return view.findViewById(R.id.eventsScrollView);
    }

    /** Taps the games tab's row at index; the betting event detail it starts. */
    static GeneityEventActivity openBettingRow(FavoriteActivity favorite, int index) {
        gamesRows(favorite).getChildAt(index).performClick();
        return followStarted(favorite, GeneityEventActivity.class).get();
    }

    /** Whether the app has asked Picasso for the image at url (Picasso logs each request it creates). */
    static boolean imageRequested(String url) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Picasso")) {
            if (item.msg.contains(url)) {
                return true;
            }
        }
        return false;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View root, int id) {
        return label(root.findViewById(id));
    }

    static String label(View view) {
        return ((TextView) view).getText().toString();
    }

    static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(root, id));
        }
        return out;
    }

    /** The colour in the middle of an image, once Picasso has set it (the stand-in's logos are solid squares). */
    static int imageColour(View root, int id) {
        ImageView image = root.findViewById(id);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2) | 0xFF000000;
    }
}

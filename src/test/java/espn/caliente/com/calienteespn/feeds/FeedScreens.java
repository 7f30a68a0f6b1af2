package espn.caliente.com.calienteespn.feeds;

import static org.robolectric.Shadows.shadowOf;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.robolectric.Robolectric;


import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;

/** The dashboard's feed pages as the user reaches them, for the news and video tests. */
final class FeedScreens {
    private FeedScreens() {
    }

    static BaseActivity dashboard() throws Exception {
        AppTestSupport.startApp();
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Shows the dashboard page and returns its fragment once its list holds its first page. */
    static <T extends Fragment> T page(BaseActivity dashboard, int position, Class<T> type, int listId) {
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ListView list = f.requireView().findViewById(listId);
                waitFor(() -> list.getCount() > 0);
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }


    /** The laid-out row of the item with this headline, scrolled into view as a user would. */
    static View row(ListView list, String headline) {
        for (int i = 0; i < list.getCount(); i++) {
            if (headline.equals(((JSONObject) list.getItemAtPosition(i)).optString("headline"))) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + headline);
    }
}

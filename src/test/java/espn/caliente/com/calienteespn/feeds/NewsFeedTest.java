/*
 * Exercises the news list on the dashboard and in a favorite's news tab. The first test checks the
 * first page and the relative-age labels. It then pages by scrolling to the last row until the
 * fragment's id collection reaches its expected size, checks that repeated stories are dropped,
 * and checks that a refresh starts again from the first page. The second test rebinds a recycled
 * row to a story with no images and checks that the previous image and click listener are gone.
 * The third opens favorites through FavoriteClickListener and reads the news tab of each one's
 * pager.
 */
package espn.caliente.com.calienteespn.feeds;

import static espn.caliente.com.calienteespn.AppTestSupport.text;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.adapters.NewsAdapter;
import espn.caliente.com.calienteespn.fragments.NewsFragment;
import espn.caliente.com.calienteespn.listeners.FavoriteClickListener;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /** The stand-in holds 27 stories (10 per page) and puts one ad on the first page. */
    @Test
    public void dashboardNewsShowsAgesPagesToTheEndWithoutRepeatsAndRefreshesFromTheStart() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        NewsFragment news = FeedScreens.page(dashboard, 0, NewsFragment.class, R.id.newsScrollView);
        ListView list = news.requireView().findViewById(R.id.newsScrollView);
        // Ten stories and the ad give 11 rows.
        assertEquals(11, list.getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Monterrey y Tigres empatan en un clásico regio intenso", text(first, R.id.txtNewsPreviewHeader));
        assertEquals("Berterame y Gignac anotaron en la primera mitad.", text(first, R.id.txtNewsPreviewDetail));
        // The first story's age is a live count of minutes, so only its form is checked; the
        // message argument prints the actual text if the match fails.
        assertTrue(text(first, R.id.txtNewsPreviewDate), text(first, R.id.txtNewsPreviewDate).matches("Hace \\d+ minutos"));
        assertEquals("Hace 1 horas", text(list.getAdapter().getView(1, null, list), R.id.txtNewsPreviewDate));

        // Scrolling near the end asks for offsets 10 and 20 (7 stories), then once for the rest
        // and the league's own news, which repeats stories already shown.
        waitFor(() -> {
            // Each poll selects the last row again, and that is what asks for the next page; a
            // single selection would ask only once.
            list.setSelection(list.getCount() - 1);
            // The id collection counts every story received, repeats included: 27 stories plus 10
            // repeated ones from the league's feed gives 37. The list itself keeps 28 rows, the 27
            // distinct stories and the ad.
            return news.getNewsIDs().size() == 27 + 10;
        });
        assertEquals(28, list.getCount());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((JSONObject) list.getItemAtPosition(i)).getString("id"));
        }
        // A set built from the 28 row ids has size 28 only if no id appears twice.
        assertEquals(28, ids.size());
        assertEquals("Hace 1 días", text(FeedScreens.row(list, "Las claves de la tabla general a falta de dos jornadas"), R.id.txtNewsPreviewDate));
        // Once paging has reached the end, the loading-more indicator must be hidden.
        assertEquals(View.GONE, news.requireView().findViewById(R.id.progressLoadingMoreNews).getVisibility());

        // Calls onRefresh directly instead of swiping; the list must fall back to the first 11
        // rows, beginning with story n01.
        news.onRefresh();
        waitFor(() -> list.getCount() == 11);
        assertEquals("n01", ((JSONObject) list.getItemAtPosition(0)).getString("id"));
        // Paging again after the refresh must reach the same 28 rows, which shows paging works
        // from the start once more.
        waitFor(() -> {
            list.setSelection(list.getCount() - 1);
            return list.getCount() == 28;
        });
    }

    /** A row the list reuses for a story without images drops the last story's image and tap. */
    @Test
    public void rowReusedForAStoryWithoutImagesDropsTheLastImageAndTap() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ListView list = FeedScreens.page(dashboard, 0, NewsFragment.class, R.id.newsScrollView).requireView().findViewById(R.id.newsScrollView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // Binds row 0 into a new view and waits for its image, so the view holds an image and a
        // click listener before it is reused.
        View row = adapter.getView(0, null, list);
        ImageView image = row.findViewById(R.id.imgNewsPreview);
        waitFor(() -> image.getDrawable() != null);
        // Appends a copy of item 0 with an empty images array; building the copy from toString
        // leaves the original item unchanged.
        adapter.add(new JSONObject(adapter.getItem(0).toString()).put("images", new JSONArray()));
        // Passing the same row as convertView makes the adapter rebind it for the new item, as a
        // recycling ListView would.
        adapter.getView(adapter.getCount() - 1, row, list);
        assertFalse(row.hasOnClickListeners());
        assertNull(image.getDrawable());
    }

    /** A favorite's news tab reads its own league's feed; a league without news says so. */
    @Test
    public void favoriteNewsTabShowsItsLeagueOrTheCannotLoadText() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        // org.json accepts the single-quoted JSON. This league's tab gives 10 rows beginning n01
        // then n05, the order of that league's own feed.
        ListView liga = favoriteNewsList(dashboard, "{'sport':'soccer','name':'Liga MX','league':'mex.1','sport_code':'foot','sb_type_id':'19329'}");
        waitFor(() -> liga.getCount() > 0);
        assertEquals(10, liga.getCount());
        assertEquals("n01", ((JSONObject) liga.getItemAtPosition(0)).getString("id"));
        assertEquals("n05", ((JSONObject) liga.getItemAtPosition(1)).getString("id"));

        ListView none = favoriteNewsList(dashboard, "{'sport':'soccer','name':'Premier League','league':'eng.1','sport_code':'foot'}");
        // The loading text sits in the tab view two levels above the list.
        View tab = (View) none.getParent().getParent();
        waitFor(() -> dashboard.getString(R.string.cannot_load_news).equals(text(tab, R.id.txtLoadingNews)));
        assertEquals(0, none.getCount());
    }

    private static ListView favoriteNewsList(BaseActivity dashboard, String favorite) {
        // The listener is called with a null view; it starts FavoriteActivity for the given JSON,
        // and followStarted then brings that activity up.
        new FavoriteClickListener(dashboard, favorite, false).onClick(null);
        FavoriteActivity activity = AppTestSupport.followStarted(dashboard, FavoriteActivity.class).get();
        ((ViewPager) activity.findViewById(R.id.pagerFavorite)).setCurrentItem(2, false);
        // Pager index 2 is the news tab; the looper is idled until its list exists, because the
        // list appears only after the pager has created that page.
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.newsScrollView) != null);
        return activity.findViewById(R.id.newsScrollView);
    }
}

/*
 * Builds the favorites pages and hands each new fragment its feed URLs through an arguments Bundle
 * keyed by FavoriteActivity constants. The page count comes from the caller. The urls array is
 * read by fixed index, so showing all three pages reads four entries.
 */
package espn.caliente.com.calienteespn.pagerAdapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import espn.caliente.com.calienteespn.FavoriteActivity;
import espn.caliente.com.calienteespn.fragments.FixturesFragment;
import espn.caliente.com.calienteespn.fragments.GamesFragment;
import espn.caliente.com.calienteespn.fragments.NewsFragment;

public class PagerAdapterFavorites extends FragmentStatePagerAdapter {

    /**
     * Number of pages the pager reports. It is set once by the constructor and never checked
     * against the three positions getItem handles.
     */
    private int tabCount;
    private String[] urls;

    public PagerAdapterFavorites(FragmentManager fm, int numTabs, String[] urls) {
        super(fm);
        this.tabCount = numTabs;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();

        // Index map: urls[0] and urls[1] both feed the games page, urls[2] feeds fixtures and
        // urls[3] feeds news. Positions above 2 get null instead of a fragment.
        switch (position) {
            case 0:
                bundle.putString(FavoriteActivity.FAV_EVENTS_GENEITY_URL, urls[0]);
                bundle.putString(FavoriteActivity.FAV_EVENTS_ESPN_URL, urls[1]);

                Fragment gamesFragment = new GamesFragment();
                gamesFragment.setArguments(bundle);

                return gamesFragment;
            case 1:
                bundle.putString(FavoriteActivity.FAV_FIXTURES_URL, urls[2]);

                Fragment frag = new FixturesFragment();
                frag.setArguments(bundle);
                return frag;
            case 2:
                bundle.putString(FavoriteActivity.FAV_NEWS_URL, urls[3]);

                NewsFragment newsFragment = new NewsFragment();
                newsFragment.setArguments(bundle);
                return newsFragment;
            default:
                return null;
        }
    }
}

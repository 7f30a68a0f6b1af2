/*
 * Supplies the dashboard view pager with a new fragment for each tab position. The page count is
 * tied to the number of BaseActivity.DashboardTab constants.
 */
package espn.caliente.com.calienteespn.pagerAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.fragments.LeaguesFragment;
import espn.caliente.com.calienteespn.fragments.NewsFragment;
import espn.caliente.com.calienteespn.fragments.TeamsFragment;
import espn.caliente.com.calienteespn.fragments.VideosFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    public PagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);

    }

    @Override
    public int getCount() {
        // The count follows the enum, so each added constant adds a page. Any position past 3
        // falls to the default branch and shows news again.
        return BaseActivity.DashboardTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position order is fixed: 0 news, 1 videos, 2 leagues, 3 teams.
        switch (position) {
            case 0:
                return new NewsFragment();
            case 1:
                return new VideosFragment();
            case 2:
                return new LeaguesFragment();
            case 3:
                return new TeamsFragment();
            default:
                return new NewsFragment();
        }
    }
}

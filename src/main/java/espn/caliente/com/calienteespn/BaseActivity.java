/*
 * Sets up the dashboard: it inflates the layout, makes sure the default favourite leagues exist,
 * and creates the shared promotion and checks it before any page exists. It then binds the custom
 * toolbar header and wires the help drawer. Finally it connects the pager and the bottom
 * navigation so that each drives the other. A page index means the same thing in the pager, the
 * navigation menu and DashboardTab, so their orders must match. showHeaderActions reads the header
 * binding, so the header must be bound before any page is selected.
 */
package espn.caliente.com.calienteespn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import espn.caliente.com.calienteespn.classes.Promotion;
import espn.caliente.com.calienteespn.databinding.ActivityBaseBinding;
import espn.caliente.com.calienteespn.databinding.HeaderLayoutBinding;
import espn.caliente.com.calienteespn.listeners.AddFavoriteClickListener;
import espn.caliente.com.calienteespn.listeners.EditFavoriteClickListener;
import espn.caliente.com.calienteespn.pagerAdapters.PagerAdapter;
import espn.caliente.com.calienteespn.utilities.FavoritesHandler;

/**
 * The dashboard: a drawer with the help pages, and a pager of the DashboardTab pages kept in step
 * with the bottom navigation. The toolbar's header shows the add and edit texts of the leagues
 * and teams pages.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Indexed by pager position in onPageSelected, so the order must match the pages and the
     * navigation menu items; a fifth page would throw ArrayIndexOutOfBoundsException.
     */
    public enum DashboardTab { NEWS, VIDEOS, LEAGUES, TEAMS }

    /** Sports whose games are shown away team first. */
    public static final String[] AMERICAN_SPORTS = {"football", "baseball", "basketball", "hockey"};

    /**
     * Null until the first dashboard's onCreate runs.
     */
    public static String PACKAGE_NAME;

    /**
     * Replaced by each new dashboard, so other code reaching it through this static always sees
     * the latest dashboard's promotion.
     */
    public static Promotion promotion;

    private ActivityBaseBinding binding;
    private HeaderLayoutBinding header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PACKAGE_NAME = getPackageName();

        // Runs before the pager adapter is set, so the leagues page reads favourites that have
        // already been checked.
        new FavoritesHandler(this, getString(R.string.favorite_leagues_key),
                getString(R.string.favorite_leagues_pref), 0, 0).checkDefaultLeagues();

        promotion = new Promotion(this);
        promotion.checkInStartupForExistingPromo();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Only the custom flag is set, so the title and home icon are hidden and just the header
        // layout shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.header_layout);
        // Binding must come before the first showHeaderActions call, which reads these four views.
        header = HeaderLayoutBinding.bind(actionBar.getCustomView());
        // The second argument picks the target: false for leagues, true for teams, for both add
        // and edit.
        header.txtAddFavoriteLeague.setOnClickListener(new AddFavoriteClickListener(this, false));
        header.txtAddFavoriteTeam.setOnClickListener(new AddFavoriteClickListener(this, true));
        header.txtEditFavoriteLeague.setOnClickListener(new EditFavoriteClickListener(this, false));
        header.txtEditFavoriteTeam.setOnClickListener(new EditFavoriteClickListener(this, true));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(item -> {
            // Privacy maps to 1, about to 2, and any other drawer item to 3, passed as the
            // "webpage" extra.
            int webpage = item.getItemId() == R.id.nav_privacy ? 1 : item.getItemId() == R.id.nav_about ? 2 : 3;
            startActivity(new Intent(this, TermsAndConditionsActivity.class).putExtra("webpage", webpage));
            binding.drawerLayout.closeDrawers();
            return true;
        });

        // Only the visible page is resumed; the others stay started but paused.
        binding.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.navigation.getMenu().getItem(position).setChecked(true);
                // Keeps the header texts in step when the user swipes instead of tapping the
                // navigation.
                showHeaderActions(DashboardTab.values()[position]);
            }
        });
        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            // Finds the tapped item's index by identity; setCurrentItem then fires onPageSelected,
            // which checks the item and updates the header.
            for (int i = 0; i < binding.navigation.getMenu().size(); i++) {
                if (binding.navigation.getMenu().getItem(i) == item) {
                    binding.viewPager.setCurrentItem(i);
                }
            }
            return true;
        });
        // onPageSelected does not fire for the initial page 0, so the header is set here by hand.
        showHeaderActions(DashboardTab.NEWS);

        new UrbanAirshipBundle();
    }

    /**
     * Leagues texts show only on LEAGUES and team texts only on TEAMS; on NEWS or VIDEOS, for
     * example, all four are GONE and take no space.
     */
    private void showHeaderActions(DashboardTab tab) {
        int leagues = tab == DashboardTab.LEAGUES ? View.VISIBLE : View.GONE;
        int teams = tab == DashboardTab.TEAMS ? View.VISIBLE : View.GONE;
        header.txtAddFavoriteLeague.setVisibility(leagues);
        header.txtEditFavoriteLeague.setVisibility(leagues);
        header.txtAddFavoriteTeam.setVisibility(teams);
        header.txtEditFavoriteTeam.setVisibility(teams);
    }
}

/*
 * Drives the dashboard's news list under Robolectric and checks where a tap on the ad row, found
 * by its headline, leads. The first test reads the next started activity and finds a view intent.
 * Its URL query takes its values from a conversion-data string kept in shared preferences, and the
 * values are blank before anything is stored. The second test registers a launcher activity for a
 * partner package in the shadow package manager, so the same tap starts that package's main
 * activity instead. Both tests reach the list through FeedScreens, which starts the app and waits
 * for the first page.
 */
package espn.caliente.com.calienteespn.feeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.fragments.NewsFragment;

@RunWith(RobolectricTestRunner.class)
public class FeedAdsTest {
    /**
     * Headline of the ad row; FeedScreens.row compares it with each item's "headline" field.
     */
    private static final String AD = "Apuesta en vivo";

    @Test
    public void adOpensItsUrlFilledFromStoredConversionDataOrBlanked() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ListView list = newsList(dashboard);

        FeedScreens.row(list, AD).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Nothing is stored yet, so both src and cmp come out empty.
        assertEquals("https://example.com/ads/news?src=&cmp=", open.getDataString());

        // The preference file name and key both come from string resources, so the test writes to
        // the same place the app reads, whatever their values are.
        dashboard.getSharedPreferences(dashboard.getString(R.string.conversion_data_key), Context.MODE_PRIVATE).edit()
                .putString(dashboard.getString(R.string.conversion_data_pref), "src=feed&cmp=liga").apply();
        // Scrolls back to the top; row() then selects the ad's position and idles the main looper
        // before returning the child view that is clicked.
        list.setSelection(0);
        FeedScreens.row(list, AD).performClick();
        // The stored pairs now fill the same query, which shows the stored value is read when the
        // ad is opened after the write.
        assertEquals("https://example.com/ads/news?src=feed&cmp=liga", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void adOpensThePartnerAppNamedByItsSchemeWhenInstalled() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ComponentName partner = new ComponentName("sports.caliente.mx.calientedeportes", "sports.Main");
        // An activity alone gives the package no launcher entry; the MAIN/LAUNCHER filter added
        // below lets the package manager resolve a launch intent for it.
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(partner, launcher);

        FeedScreens.row(newsList(dashboard), AD).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // An action of MAIN with the partner's package, rather than VIEW with the URL, shows the
        // installed app was chosen over the web address.
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        assertEquals(partner.getPackageName(), open.getComponent().getPackageName());
    }

    private static ListView newsList(BaseActivity dashboard) {
        // Pager position 0 is the news page; page() waits until the list holds items before the
        // list is looked up in the fragment's view.
        return FeedScreens.page(dashboard, 0, NewsFragment.class, R.id.newsScrollView).requireView().findViewById(R.id.newsScrollView);
    }
}

/*
 * Drives a first launch end to end under Robolectric. It resolves the package's launcher intent
 * and checks that it targets TutorialActivity. It then presses through the tutorial's buttons and
 * follows each screen into the one it started: tutorial to LoadingActivity to BaseActivity.
 * Finally it checks that the dashboard's pager has an adapter with four pages.
 */
package espn.caliente.com.calienteespn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {

    @Before
    public void startApp() throws Exception {
        AppTestSupport.startApp();
    }

    @Test
    public void launcherLeadsThroughTutorialAndSplashToTheDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be the tutorial; if another activity becomes the
        // launcher, the test fails before any screen is built.
        assertEquals(TutorialActivity.class.getName(), launch.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        // Three Siguiente taps move past the first three slides; the fourth slide shows Listo
        // instead, which hands off to the splash.
        for (int i = 0; i < 3; i++) {
            findByText(tutorial.getWindow().getDecorView(), "Siguiente").performClick();
        }
        findByText(tutorial.getWindow().getDecorView(), "Listo").performClick();

        LoadingActivity loading = followStarted(tutorial, LoadingActivity.class).get();
        BaseActivity dashboard = followStarted(loading, BaseActivity.class).get();

        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        assertNotNull(pager.getAdapter());
        assertEquals(4, pager.getAdapter().getCount());
    }
}

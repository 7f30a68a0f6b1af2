/*
 * Drives the app under Robolectric from its launcher activity, through the tutorial and the
 * loading screen, to the dashboard's news page, saving a PNG after each step. Before any activity
 * is built, it starts the backend and the manifest's content providers. Each next screen is built
 * from the intent the previous activity started, via followStarted.
 */
package espn.caliente.com.calienteespn;

import static espn.caliente.com.calienteespn.AppTestSupport.findByText;
import static espn.caliente.com.calienteespn.AppTestSupport.followStarted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, not a test: starts the stand-in backend and the app from its launcher activity,
 * presses Done on the tutorial, follows each activity the app starts until the dashboard, and
 * saves a PNG of each screen under target/screens. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run before any activity is built, or the providers the app relies on are missing.
        AppTestSupport.startApp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher comes from the manifest's launch intent, so renaming the first activity
        // needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity tutorial = Robolectric.buildActivity(launcher, launch).setup().get();
        save(tutorial, "1-tutorial");
        View next;
        // Presses Next until no visible view shows that text, which is taken as the last tutorial
        // page.
        while ((next = findByText(tutorial.getWindow().getDecorView(), "Siguiente")) != null) {
            next.performClick();
        }
        save(tutorial, "2-tutorial-last");
        // Throws NullPointerException if Done is not visible on that page.
        findByText(tutorial.getWindow().getDecorView(), "Listo").performClick();

        // followStarted throws AssertionError unless the tutorial's last started activity is
        // LoadingActivity.
        Activity loading = followStarted(tutorial, LoadingActivity.class).get();
        save(loading, "3-splash");

        Activity dashboard = followStarted(loading, BaseActivity.class).get();
        ListView news = dashboard.findViewById(R.id.newsScrollView);
        // Waits up to 10 seconds for the backend's news to fill the list before the picture is
        // taken.
        AppTestSupport.idleUntil(() -> news.getCount() > 0);
        save(dashboard, "4-dashboard-news");
    }

    private static void save(Activity activity, String name) throws Exception {
        // A condition that is true at once still runs the main looper one round, so posted layout
        // work happens before drawing.
        AppTestSupport.idleUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view; the 411dp width at xhdpi (2 px per dp) gives 822
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png");
    }
}

/*
 * Pages the dashboard's videos list to its end, checks that no headline appears twice, then
 * refreshes and taps a video. Paging works by selecting the last row again and again until at
 * least 16 rows exist. The first page has 11 rows, ten videos and the ad; sixteen rows after
 * paging means 15 distinct videos and the ad, so the repeated headline was dropped. After
 * onRefresh restores the first page, clicking a row must start VideoActivity with the video's
 * address in its "URL" extra.
 */
package espn.caliente.com.calienteespn.feeds;

import static espn.caliente.com.calienteespn.AppTestSupport.text;
import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.VideoActivity;
import espn.caliente.com.calienteespn.fragments.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class VideosFeedTest {

    /** The stand-in holds 16 videos, the last one repeating the first one's headline, and an ad. */
    @Test
    public void videosPageToTheEndWithoutRepeatsRefreshAndOpenTheTappedVideo() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        VideosFragment videos = FeedScreens.page(dashboard, 1, VideosFragment.class, R.id.videosScrollView);
        ListView list = videos.requireView().findViewById(R.id.videosScrollView);
        assertEquals(11, list.getCount());

        // Offset 10 brings the last 6 in one answer, one of them a repeat.
        waitFor(() -> {
            list.setSelection(list.getCount() - 1);
            // Using >= lets an extra row end the wait, so the exact check below fails instead of
            // the wait timing out.
            return list.getCount() >= 16;
        });
        assertEquals(16, list.getCount());
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            String headline = ((JSONObject) list.getItemAtPosition(i)).getString("headline");
            // An index of -1 means no earlier row had this headline; the headline itself is the
            // failure message.
            assertEquals(headline, -1, headlines.indexOf(headline));
            headlines.add(headline);
        }

        videos.onRefresh();
        waitFor(() -> list.getCount() == 11);
        View row = FeedScreens.row(list, "Resumen: Monterrey 1-1 Tigres");
        assertEquals("Los goles del clásico regio.", text(row, R.id.txtVideoPreviewDetail));
        row.performClick();
        Intent play = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/video/v01.mp4", play.getStringExtra("URL"));
    }
}

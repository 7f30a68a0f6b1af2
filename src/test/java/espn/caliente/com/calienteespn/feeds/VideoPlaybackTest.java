/*
 * Opens a video from the dashboard's videos page and follows the ExoPlayer inside VideoActivity
 * through the activity's lifecycle. The test takes the player from the PlayerView that
 * ExoPlayerView holds as its first child. It checks that the player was given the tapped video's
 * URL and has playWhenReady set. It then waits for the server's 404 to appear as a player error
 * carrying that same URL, which shows a real HTTP request was made. Pausing and resuming the
 * activity turns playWhenReady off and on, and destroying the activity releases the player.
 */
package espn.caliente.com.calienteespn.feeds;

import static espn.caliente.com.calienteespn.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import espn.caliente.com.calienteespn.AppTestSupport;
import espn.caliente.com.calienteespn.BaseActivity;
import espn.caliente.com.calienteespn.R;
import espn.caliente.com.calienteespn.VideoActivity;
import espn.caliente.com.calienteespn.common.ExoPlayerView;
import espn.caliente.com.calienteespn.fragments.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    /** The stand-in answers the video address with 404: the player's request is the playback. */
    @Test
    public void playerRequestsTheTappedVideoPausesResumesAndReleases() throws Exception {
        BaseActivity dashboard = FeedScreens.dashboard();
        ListView list = FeedScreens.page(dashboard, 1, VideosFragment.class, R.id.videosScrollView).requireView().findViewById(R.id.videosScrollView);
        FeedScreens.row(list, "Previa: Cowboys vs Eagles").performClick();
        ActivityController<VideoActivity> screen = AppTestSupport.followStarted(dashboard, VideoActivity.class);
        ExoPlayerView view = screen.get().findViewById(R.id.exoPlayerView);
        // The cast depends on the view's first child being a PlayerView whose player is an
        // ExoPlayer.
        ExoPlayer player = (ExoPlayer) ((PlayerView) view.getChildAt(0)).getPlayer();
        String url = "http://127.0.0.1:8765/video/v02.mp4";

        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        waitFor(() -> player.getPlayerError() != null);
        PlaybackException error = player.getPlayerError();
        // Media3 wraps the HTTP failure: its cause is the InvalidResponseCodeException holding the
        // response code and the DataSpec that was requested.
        HttpDataSource.InvalidResponseCodeException response = (HttpDataSource.InvalidResponseCodeException) error.getCause();
        assertEquals(404, response.responseCode);
        assertEquals(url, response.dataSpec.uri.toString());

        screen.pause();
        assertFalse(player.getPlayWhenReady());
        screen.resume();
        assertTrue(player.getPlayWhenReady());
        // Moves the activity through pause and stop before destroy, the order Android uses, and
        // only then expects the player to be released.
        screen.pause().stop().destroy();
        assertTrue(player.isReleased());
    }
}

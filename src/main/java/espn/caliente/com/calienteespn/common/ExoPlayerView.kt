package espn.caliente.com.calienteespn.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.jvm.JvmOverloads

/**
 * Builds its own PlayerView and ExoPlayer in init, attaches the player to the view and listens to
 * it for errors. The host calls prepare with a URI, and playback starts once the media is ready
 * because playWhenReady is true. onPause and onResume toggle playWhenReady, and onDestroy releases
 * the player, so the view cannot play afterwards.
 */
class ExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Player.Listener {
    private val player: ExoPlayer

    init {
        val playerView = PlayerView(context).also {
            addView(it)
        }
        player = ExoPlayer.Builder(context).build().apply {
            addListener(this@ExoPlayerView)
            playWhenReady = true
        }

        playerView.player = player
    }

    /**
     * Replaces any current media item and starts loading it.
     */
    fun prepare(uri: Uri) {
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    fun onDestroy() {
        player.release()
    }

    /**
     * Errors are only logged, and playback is not retried.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.e("ExoPlayer", "Error: ", error)
    }

    fun onResume() {
        player.playWhenReady = true
    }

    fun onPause() {
        player.playWhenReady = false
    }
}

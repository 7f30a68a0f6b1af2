/*
 * Plays a video from the "URL" extra in the layout's player view, and forwards the activity's
 * resume, pause and destroy callbacks to that view so playback follows the screen's lifecycle.
 */
package espn.caliente.com.calienteespn

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import espn.caliente.com.calienteespn.databinding.ActivityVideoBinding

class VideoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoBinding
    private lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null" and is still handed to the player.
        url = intent.getStringExtra("URL").toString()

        binding.exoPlayerView.prepare(Uri.parse(url))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.exoPlayerView.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        binding.exoPlayerView.onPause()
    }
    override fun onResume() {
        super.onResume()
        binding.exoPlayerView.onResume()
    }
}

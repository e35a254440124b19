/*
 * Plays one video by path in a full-screen player view. getIntent stores the path. onStart builds
 * a player, attaches it to the view and starts playback. onStop detaches and releases it, so every
 * start/stop cycle gets its own player.
 */
package symerio.instaspacer.ui.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import symerio.instaspacer.databinding.ActivityViewVideoBinding
import java.io.File

/**
 * Plays a note's video full screen; the player lives from onStart to onStop.
 */
class ViewVideoActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PATH = "path"

        fun getIntent(path: String, context: Context): Intent =
            Intent(context, ViewVideoActivity::class.java).putExtra(EXTRA_PATH, path)
    }

    private lateinit var binding: ActivityViewVideoBinding
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        val path = intent.getStringExtra(EXTRA_PATH) ?: return
        // Videos keep their path as picked, with or without a scheme.
        val uri = if (Uri.parse(path).scheme == null) Uri.fromFile(File(path)) else Uri.parse(path)
        player = SimpleExoPlayer.Builder(this).build().also {
            binding.video.player = it
            it.setMediaItem(MediaItem.fromUri(uri))
            // Playback begins on its own once prepare has the media ready.
            it.playWhenReady = true
            it.prepare()
        }
    }

    override fun onStop() {
        super.onStop()
        // The view is detached before the release, so it never holds a released player. Nulling
        // the field makes a later onStop with no player in between skip release.
        binding.video.player = null
        player?.release()
        player = null
    }
}

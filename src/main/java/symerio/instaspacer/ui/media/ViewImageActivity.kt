/*
 * Shows one image by path. getIntent puts the path under a single extra key. onCreate reads it
 * back and hands it to the project's load extension with fitCrop off and a zero corner.
 */
package symerio.instaspacer.ui.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import symerio.instaspacer.databinding.ActivityViewImageBinding
import symerio.instaspacer.extensions.load

/**
 * Shows a note's image full screen.
 */
class ViewImageActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PATH = "path"

        fun getIntent(path: String, context: Context): Intent =
            Intent(context, ViewImageActivity::class.java).putExtra(EXTRA_PATH, path)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityViewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.image.load(intent.getStringExtra(EXTRA_PATH), fitCrop = false, corner = 0F)
    }
}

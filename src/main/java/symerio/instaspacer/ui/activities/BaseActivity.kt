package symerio.instaspacer.ui.activities

import android.os.Bundle
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatActivity

/**
 * Moxy activity whose content is the layout that getContentView names.
 */
abstract class BaseActivity : MvpAppCompatActivity() {

    @LayoutRes
    abstract fun getContentView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
    }
}

/*
 * Hosts the sign-in and sync screens. Each SyncViewModel state emission logs a Login or Profile
 * analytics event, and a logged-in state also moves navigation from the auth screen to syncing.
 * TokenRepository error messages are shown as snackbars. The repository listens from the end of
 * onCreate until onDestroy, for the activity's whole life. The activity also implements
 * OnSubscribeInterface to toggle fullscreen and show a completion snackbar.
 */
package symerio.instaspacer.ui.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import symerio.instaspacer.OnSubscribeInterface
import symerio.instaspacer.R
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.ui.sync.auth.SyncAuthFragmentDirections
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class SyncActivity : DaggerAppCompatActivity(R.layout.activity_sync), OnSubscribeInterface {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var anotherAnalyticsLogger: AnotherAnalyticsLogger;

    @Inject
    lateinit var tokenRepository: TokenRepository;

    private lateinit var viewModel: SyncViewModel

    override fun subscribeFragmentClosed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.close).setOnClickListener { finish() }

        viewModel = viewModel(viewModelFactory)

        // The body pauses while the activity is below resumed, so navigation is never tried while
        // paused. The StateFlow delivers its current value first, so a logged-out start logs Login
        // once.
        lifecycleScope.launchWhenResumed {
            viewModel.state.collect { state ->
                val event = if (state.isLoggedIn) {
                    // Runs on every logged-in emission. openSyncing skips it unless the auth
                    // screen is current, so repeated emissions do not navigate twice.
                    openSyncing()
                    "Profile"
                } else {
                    "Login"
                }

                anotherAnalyticsLogger.logEvent(event)
            }
        }
        // Errors show only while started, anchored to the window's content view.
        lifecycleScope.launchWhenStarted {
            tokenRepository.errorState.collect { msg ->
                Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show()
            }
        }
        tokenRepository.startListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        tokenRepository.stopListening()
    }

    // Moves on to syncing only while the auth screen is shown
    fun openSyncing() {
        val action = SyncAuthFragmentDirections.showSync()

        val controller = findNavController(R.id.container)

        // Without this check, navigate would throw once the current destination has no showSync
        // action.
        if (controller.currentDestination?.id == R.id.syncAuthFragment) {
            controller.navigate(action)
        }

    }

    override fun showCompleteMessage() {
        showSnackBar(getString(R.string.subscribe_complete))
    }

    override fun hideStatusBar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun showStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Anchored to the navigation container, unlike the error snackbars.
     */
    private fun showSnackBar(message:String, length: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(findViewById<FrameLayout>(R.id.container),message,length).show()
    }

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, SyncActivity::class.java)
        }
    }
}

/*
 * Opens MainActivity and finishes at once, so Back from MainActivity does not return to this
 * screen.
 */
package symerio.instaspacer

import android.content.Intent
import android.os.Bundle
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.sync.BillingRepository
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Theme-only splash: SplashTheme's window background shows while the app starts.
 */
class SplashScreenActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var billingRepository: BillingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // DaggerAppCompatActivity injects both fields in this call, before the redirect runs.
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

/*
 * Hosts a WebView that runs Sign in with Apple and returns the outcome to the caller as an
 * activity result. onCreate builds the configuration from NetworkModule's base URL and installs
 * SignInWebViewClient with onCallback. It then either restores the saved page or loads a fresh
 * authentication URI. onCallback turns each result into RESULT_OK with a "sid" extra or into
 * RESULT_CANCELED, then finishes the activity. onSaveInstanceState stores the WebView state that
 * onCreate reads back after a recreation.
 */
package symerio.instaspacer.ui.sync.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import symerio.instaspacer.R
import symerio.instaspacer.di.NetworkModule
import symerio.instaspacer.ui.widget.SignInWebViewClient
import symerio.instaspacer.ui.widget.SignInWithAppleConfiguration
import symerio.instaspacer.ui.widget.SignInWithAppleResult
import symerio.instaspacer.ui.widget.SignInWithAppleService.AuthenticationAttempt
import timber.log.Timber

class AppleSignInActivity : AppCompatActivity(R.layout.dialog_apple_sign_in) {
    private fun getWebViewIfCreated() = this.findViewById<View>(R.id.sign_in_view) as? WebView

    private var authenticationAttempt: AuthenticationAttempt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the extra that getIntent puts in, and a missing extra throws here.
        authenticationAttempt = intent.getParcelableExtra(AUTHENTICATION_ATTEMPT_KEY)!!

        val webView = this.findViewById<WebView>(R.id.sign_in_view)
        webView.settings.javaScriptEnabled = true

        // redirectUri appends the callback path to the base URL. authRedirect keeps only that
        // URL's authority, which must exist or the !! throws.
        val configuration = SignInWithAppleConfiguration(
            clientId = "YOUR_APPLE_SERVICE_ID",
            redirectUri = NetworkModule.postMeUrl() + "services/auth/apple/callback",
            scope = "email",
            authRedirect = Uri.parse(NetworkModule.postMeUrl()).authority!!
        )

        // Clearing every cookie before loading means an earlier session is not reused by this
        // attempt. A page saved before a recreation, such as a rotation, keeps its cookies.
        val savedWebView = savedInstanceState?.getBundle(WEB_VIEW_KEY)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        if (savedWebView == null) CookieManager.getInstance().removeAllCookies(null)
        val authenticationAttempt = AuthenticationAttempt.create(configuration)
        webView.webViewClient = SignInWebViewClient(
            authenticationAttempt,
            ::onCallback
        )
        // The client is set before loading, so the callback sees the first page's navigation. A
        // saved page is restored instead of starting over.
        if (savedWebView?.let { webView.restoreState(it) } == null) webView.loadUrl(authenticationAttempt.authenticationUri)
    }

    private fun onCallback(result: SignInWithAppleResult) {
        Timber.d(result.toString())
        val intent = Intent()
        // Failure and Cancel both give RESULT_CANCELED, but only Failure adds a "message" extra,
        // so the caller can tell them apart by that extra.
        when (result) {
            is SignInWithAppleResult.Failure -> {
                intent.putExtra("message", result.message)
                this.setResult(RESULT_CANCELED, intent)
            }

            is SignInWithAppleResult.Success -> {
                intent.putExtra("sid", result.cookieSid)
                this.setResult(RESULT_OK, intent)
            }

            is SignInWithAppleResult.Cancel -> {
                this.setResult(RESULT_CANCELED, intent)
            }
        }

        this.finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A bundle is stored even when no WebView is found, so after a recreation savedWebView is
        // non-null and the cookies are kept.
        val bundle = Bundle()
        this.getWebViewIfCreated()?.saveState(bundle)
        outState.putBundle(WEB_VIEW_KEY, bundle)
    }

    companion object {
        private const val AUTHENTICATION_ATTEMPT_KEY = "authenticationAttempt"
        private const val WEB_VIEW_KEY = "webView"


        /**
         * Builds the only intent shape that onCreate accepts, carrying the attempt as a Parcelable
         * extra.
         */
        fun getIntent(authenticationAttempt: AuthenticationAttempt, context: Context): Intent {
            val signInWithAppleIntent = Intent(context, AppleSignInActivity::class.java)
            signInWithAppleIntent.putExtra(AUTHENTICATION_ATTEMPT_KEY, authenticationAttempt)
            return signInWithAppleIntent
        }
    }
}

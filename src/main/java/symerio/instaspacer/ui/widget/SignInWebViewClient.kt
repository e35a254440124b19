package symerio.instaspacer.ui.widget

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client is responsible for handling the auth response with the final redirect to our server.
 */
class SignInWebViewClient(
	private val attempt: SignInWithAppleService.AuthenticationAttempt,
	private val callback: (SignInWithAppleResult) -> Unit
) : WebViewClient() {

	/**
	 * Older API levels call only this String overload; both overloads share isUrlOverridden.
	 */
	@Suppress("OverridingDeprecatedMember")
	override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
		return isUrlOverridden(view, Uri.parse(url))
	}

	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		return isUrlOverridden(view, request?.url)
	}

	private fun isUrlOverridden(view: WebView?, url: Uri?): Boolean {
		if (url == null) {
			return false
		}

		var isOverridden = false

		// Once the auth redirect is reached, the sid is read from the cookies of that url.
		val uri = url.toString()
		// Only a URL whose host is the auth redirect ends sign-in here; the redirect address in a
		// query parameter does not.
		if (url.authority == attempt.authRedirect) {
			// getCookie returns every cookie for the URL as one header string, not a single named
			// value.
			val sid = CookieManager.getInstance().getCookie(uri)

			if (sid.isNullOrBlank()) {
				callback.invoke(SignInWithAppleResult.Failure("Sid not found"))
			} else {
				callback.invoke(SignInWithAppleResult.Success(sid))
			}

			// Returning true stops the WebView from loading the redirect page; any later matching
			// URL invokes the callback again.
			isOverridden = true
		}

		return isOverridden
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
	}
}

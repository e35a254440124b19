/*
 * The result of sign-in: a session cookie string, a failure message, or cancellation.
 */
package symerio.instaspacer.ui.widget

sealed class SignInWithAppleResult {
	data class Success(val cookieSid: String) : SignInWithAppleResult()
	data class Failure(val message: String) : SignInWithAppleResult()
	object Cancel : SignInWithAppleResult()
}

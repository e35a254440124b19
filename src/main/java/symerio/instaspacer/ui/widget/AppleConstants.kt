/*
 * Constant strings for configuring Sign in with Apple: client id, callback URL, scope and auth
 * redirect host.
 */
package symerio.instaspacer.ui.widget

object AppleConstants {
	const val CLIENT_ID = "YOUR_APPLE_CLIENT_ID"
	const val APPLE_CALLBACK = "https://web.sample-host.example/services/auth/apple/callback"
	const val SCOPE = "email"
	const val AUTH_REDIRECT = "web.sample-host.example"

}

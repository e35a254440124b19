/*
 * Holds the four Sign in with Apple settings and offers a fluent builder whose setters each return
 * the builder. build() throws UninitializedPropertyAccessException if any of the four setters was
 * not called before it.
 */
package symerio.instaspacer.ui.widget

data class SignInWithAppleConfiguration(
	val clientId: String,
	val redirectUri: String,
	val scope: String,
	val authRedirect: String
) {
	class Builder {
		private lateinit var clientId: String
		private lateinit var redirectUri: String
		private lateinit var scope: String
		private lateinit var authRedirect: String

		fun clientId(clientId: String) = apply { this.clientId = clientId }
		fun redirectUri(redirectUri: String) = apply { this.redirectUri = redirectUri }
		fun scope(scope: String) = apply { this.scope = scope }
		fun authRedirect(authRedirect: String) = apply { this.authRedirect = authRedirect }

		fun build() = SignInWithAppleConfiguration(clientId, redirectUri, scope, authRedirect)
	}
}

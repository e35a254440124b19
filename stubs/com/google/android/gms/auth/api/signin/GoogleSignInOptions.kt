// Stands for Google Sign-In's GoogleSignInOptions (play-services-auth, a Google service not rebuilt
// here): which parts of the account (email, ID token) a sign-in hands back.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    internal val requestEmail: Boolean,
    internal val serverClientId: String?
) {
    class Builder(options: GoogleSignInOptions) {
        private var requestEmail = options.requestEmail
        private var serverClientId = options.serverClientId

        fun requestEmail() = apply { requestEmail = true }
        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }
        fun build() = GoogleSignInOptions(requestEmail, serverClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null)
    }
}

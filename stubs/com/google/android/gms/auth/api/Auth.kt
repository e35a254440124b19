// Stands for Google Sign-In's Auth entry point (play-services-auth, a Google service not rebuilt
// here): Auth.GoogleSignInApi reads the local sign-in stand-in's result (see signin/GoogleSignIn.kt).
package com.google.android.gms.auth.api

import com.google.android.gms.auth.api.signin.GoogleSignInApi

object Auth {
    @JvmField
    val GoogleSignInApi: GoogleSignInApi = com.google.android.gms.auth.api.signin.GoogleSignInApi()
}

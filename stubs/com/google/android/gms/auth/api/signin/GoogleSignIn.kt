// Stands for Google Sign-In (play-services-auth, a Google service not rebuilt here). It signs in one
// local account: its email is the system property "google.account.email", else the app's string
// resource "google_account_email"; its ID token is "google:" + email, which the PostMe replacement
// accepts. The sign-in intent opens SignInActivity, which answers at once with that account (or
// cancels when no email is set); getSignedInAccountFromIntent / getSignInResultFromIntent read it.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

private const val EXTRA_REQUEST_EMAIL = "gms.signin.request_email"
private const val EXTRA_REQUEST_ID_TOKEN = "gms.signin.request_id_token"
private const val EXTRA_EMAIL = "gms.signin.email"
private const val EXTRA_ID_TOKEN = "gms.signin.id_token"
private const val EXTRA_SIGNED_IN = "gms.signin.signed_in"
private const val EXTRA_STATUS_MESSAGE = "gms.signin.status_message"

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val result = SignInResults.resultOf(data)
        return result.signInAccount?.let { Tasks.forResult(it) } ?: Tasks.forException(ApiException(result.status))
    }

    internal fun localAccountEmail(context: Context): String? {
        System.getProperty("google.account.email")?.let { return it }
        val id = context.resources.getIdentifier("google_account_email", "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }
}

private object SignInResults {
    fun resultOf(data: Intent?): GoogleSignInResult {
        if (data == null || !data.getBooleanExtra(EXTRA_SIGNED_IN, false)) {
            return GoogleSignInResult(null, Status(CommonStatusCodes.CANCELED, data?.getStringExtra(EXTRA_STATUS_MESSAGE)))
        }
        val account = GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN))
        return GoogleSignInResult(account, Status(CommonStatusCodes.SUCCESS))
    }
}

class GoogleSignInClient internal constructor(
    private val context: Context,
    private val options: GoogleSignInOptions
) {
    val signInIntent: Intent
        get() = Intent(context, SignInActivity::class.java)
            .putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail)
            .putExtra(EXTRA_REQUEST_ID_TOKEN, options.serverClientId != null)

    /** The local account keeps no session of its own, so there is nothing to end. */
    fun signOut(): Task<Void> = Tasks.forResult(null)
}

class GoogleSignInAccount internal constructor(val email: String?, val idToken: String?)

class GoogleSignInResult internal constructor(val signInAccount: GoogleSignInAccount?, private val resultStatus: Status) : Result {
    override fun getStatus(): Status = resultStatus
}

class GoogleSignInApi internal constructor() {
    fun getSignInResultFromIntent(data: Intent?): GoogleSignInResult? = data?.let { SignInResults.resultOf(it) }
}

/** The local account's sign-in screen: answers at once and closes. */
class SignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = GoogleSignIn.localAccountEmail(this)
        if (email == null) {
            setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_STATUS_MESSAGE, "No local Google account is set"))
        } else {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SIGNED_IN, true)
                .putExtra(EXTRA_EMAIL, if (intent.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) email else null)
                .putExtra(EXTRA_ID_TOKEN, if (intent.getBooleanExtra(EXTRA_REQUEST_ID_TOKEN, false)) "google:$email" else null))
        }
        finish()
    }
}

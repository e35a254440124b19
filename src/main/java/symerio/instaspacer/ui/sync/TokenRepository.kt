/*
 * Runs Google sign-in from a host activity and publishes the outcome as flows: the ID token goes
 * to tokenState and a failure message goes to errorState. startListening must register the result
 * callback before launchSignIn is used, because the launcher is null until then. On success the
 * account email is also stored in prefManager. launchSignOut signs the client out and clears the
 * token, and stopListening releases the registration.
 */
package symerio.instaspacer.ui.sync

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import symerio.instaspacer.extensions.asDeferred
import symerio.instaspacer.helper.PrefManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class TokenRepository(
    private val prefManager: PrefManager,
    val activity: AppCompatActivity
) {
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Null means there is no token. Because this is a StateFlow, setting the same token again does
     * not notify collectors.
     */
    private val _tokenState = MutableStateFlow<String?>(null)
    val tokenState: StateFlow<String?> = _tokenState.asStateFlow()


    /**
     * A replay of one with DROP_OLDEST lets tryEmit succeed even with no collector, and a later
     * subscriber receives only the newest error.
     */
    private val _errorState = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorState: SharedFlow<String> = _errorState.asSharedFlow()


    private val signInOptions: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
    private val googleClient: GoogleSignInClient =
        GoogleSignIn.getClient(activity, signInOptions)

    fun launchSignIn() {
        val signInIntent = googleClient.signInIntent
        resultLauncher!!.launch(signInIntent)
    }

    suspend fun launchSignOut() {
        googleClient.signOut().asDeferred()
        _tokenState.value = null
    }

    //don't call this more than once
    fun startListening() {
        // AndroidX requires this registration before the activity reaches STARTED, so it has to be
        // called early, for example from onCreate.
        resultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val signInResult = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account = signInResult.result!!
                _tokenState.value = account.idToken
                prefManager.email = account.email!!
            } else {
                val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(result.data)
                // Falls back to a fixed text when the result, its status or its message is null.
                _errorState.tryEmit(signInResult?.status?.statusMessage?:"Login By Google failed")
            }
        }
    }

    fun stopListening() {
        resultLauncher?.unregister()
    }
}

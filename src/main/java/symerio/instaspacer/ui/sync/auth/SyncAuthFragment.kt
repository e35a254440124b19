/*
 * Drives a sign-in screen with two providers, hands each provider's credential to
 * SyncAuthViewModel, and navigates to the sync screen once the view model's state reports a login.
 * Google sign-in goes through TokenRepository: launchSignIn starts it, and the tokenState flow
 * later delivers the token, which is forwarded to loginByGoogle. Apple sign-in runs as a separate
 * activity started through a result launcher registered in onCreate. A successful result supplies
 * a "sid" extra for loginByApple, while a failed one may carry a "message" shown in a snackbar.
 * Both flow collectors are tied to the view lifecycle and run only while it is started.
 */
package symerio.instaspacer.ui.sync.auth

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import symerio.instaspacer.databinding.FragmentSyncAuthBinding
import symerio.instaspacer.di.NetworkModule
import symerio.instaspacer.extensions.showSnackbar
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.ui.sync.TokenRepository
import symerio.instaspacer.ui.widget.SignInWithAppleConfiguration
import symerio.instaspacer.ui.widget.SignInWithAppleService
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class SyncAuthFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var tokenRepository: TokenRepository

    private var _binding: FragmentSyncAuthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    private var resultListener: ActivityResultLauncher<Intent>? = null
    private lateinit var viewModel: SyncAuthViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the owner, so the same view model instance survives configuration
        // changes and lives until the fragment is finally destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SyncAuthViewModel::class.java)
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment reaches STARTED.
        resultListener =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Timber.d("Apple result ${result.resultCode}")
                Timber.d("Apple result ${result.data}")
                if (result.resultCode == RESULT_OK) {
                    val sid = result.data!!.getStringExtra("sid")!!
                    viewModel.loginByApple(sid)
                } else {
                    // A failed result with no intent or no "message" extra is dropped silently.
                    result.data?.getStringExtra("message")?.let { message ->
                        showSnackbar(message)
                    }
                }
            }
    }

    override fun onDestroy() {
        // Detaches the callback so a result arriving after destruction is not delivered to this
        // fragment.
        resultListener?.unregister()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSyncAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null emissions are skipped, so only an actual token triggers a Google login.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            tokenRepository.tokenState.collect {
                Timber.d("Token received: ${it != null}")
                if (it != null) {
                    viewModel.loginByGoogle(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Every emission with isLoggedIn set navigates, and any message is only logged, not
            // shown to the user.
            viewModel.state.collect { state ->
                if (state.isLoggedIn) {
                    openSyncing()
                }
                state.message?.value?.let{ Timber.e(it) }
            }
        }

        binding.google.setOnClickListener {
            launchGoogleSignIn()
        }

        binding.apple.setOnClickListener {
            launchAppleSignIn()
        }
    }

    private fun launchGoogleSignIn() {
        tokenRepository.launchSignIn()
    }


    private fun launchAppleSignIn() {
        // The callback path is appended by plain string concatenation, so the base URL is expected
        // to end with a slash. authRedirect is the base URL's authority, meaning its host plus any
        // port.
        val configuration = SignInWithAppleConfiguration(
            clientId = CLIENT_ID,
            redirectUri = NetworkModule.postMeUrl() + REDIRECT_URI,
            scope = SIGN_IN_SCOPE,
            authRedirect = Uri.parse(NetworkModule.postMeUrl()).authority!!
        )
        Timber.d("Apple launch")
        val serviceIntent = SignInWithAppleService.getIntent(configuration, requireActivity())
        // Non-null here because the launcher is assigned in onCreate, before any view or click
        // listener exists.
        resultListener!!.launch(serviceIntent)
    }

    private fun openSyncing() {
        findNavController().navigate(SyncAuthFragmentDirections.showSync())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view while it remains
        // on the back stack.
        _binding = null
    }

    companion object {
        private const val CLIENT_ID = "APPLE_SERVICE_ID_PLACEHOLDER"
        private const val SIGN_IN_SCOPE = "email"
        // Resolved against the PostMe base URL; the redirect's host ends the sign-in.
        private const val REDIRECT_URI = "services/auth/apple/callback"
    }
}

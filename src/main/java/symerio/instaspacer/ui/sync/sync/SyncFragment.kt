/*
 * Shows the account screen for post syncing. It renders a two-line premium button, wires the sync,
 * subscribe and sign-out actions to the view model and navigation, and copies view-model state
 * onto the views. DaggerFragment injects the fields before onCreate, which builds the view model
 * from the injected factory. The view binding exists only between onCreateView and onDestroyView.
 * Both flow collectors are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package symerio.instaspacer.ui.sync.sync

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import symerio.instaspacer.R
import symerio.instaspacer.databinding.FragmentSyncBinding
import symerio.instaspacer.extensions.showSnackbar
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.CustomTypefaceSpan
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.TokenRepository

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlinx.coroutines.flow.collect

class SyncFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tokenRepository: TokenRepository

    @Inject
    lateinit var anotherAnalyticsLogger: AnotherAnalyticsLogger

    @Inject
    lateinit var billingRepository: BillingRepository

    private lateinit var viewModel: SyncFragmentViewModel

    private var _binding: FragmentSyncBinding? = null
    /**
     * Reading binding outside the window between onCreateView and onDestroyView throws, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[SyncFragmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the premium button label as two lines: a semi-bold first line at 15sp, and a regular
     * second line at 11sp in white at 80% opacity.
     */
    private fun setupTryPremiumButtonUI() {
        var tryPremium: String = getString(R.string.try_premium)
        val tryPremiumFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_semi_bold)!!
        var threeDaysFree = getString(R.string.three_days_free)
        val threeDaysFreeFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)!!

        val threeDaysFreeColor = ContextCompat.getColor(requireActivity(), android.R.color.white)
        // 0xCC is 204 of 255, which is about 80% opacity.
        val colorWithOpacity80 = ColorUtils.setAlphaComponent(threeDaysFreeColor, 0xCC)

        val spannableText = SpannableString("$tryPremium\n$threeDaysFree")

        spannableText.setSpan(
            CustomTypefaceSpan("", tryPremiumFont), 0, tryPremium.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        spannableText.setSpan(
            AbsoluteSizeSpan(15, true), 0, tryPremium.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // The second line starts at tryPremium.length + 1 to skip the newline. For example, with
        // an 11-character first line and a 12-character second line, the range is 12 to 24, which
        // is the end of the string.
        spannableText.setSpan(
            CustomTypefaceSpan("", threeDaysFreeFont), tryPremium.length + 1,
            tryPremium.length + 1 + threeDaysFree.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        spannableText.setSpan(
            AbsoluteSizeSpan(11, true), tryPremium.length + 1,
            tryPremium.length + 1 + threeDaysFree.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        spannableText.setSpan(
            ForegroundColorSpan(colorWithOpacity80), tryPremium.length + 1,
            tryPremium.length + 1 + threeDaysFree.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.premium.text = spannableText
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTryPremiumButtonUI()


        binding.syncNow.setOnClickListener {
            viewModel.resyncPosts()
            anotherAnalyticsLogger.logEvent("Profile_Sync_now")
        }

        binding.premium.setOnClickListener {
            openSubscribe()
        }

        binding.logout.setOnClickListener {
            showLogoutDialog()
        }

        // Billing errors appear as snackbars only while the fragment is resumed. Null events, and
        // events with a null value, are skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            billingRepository.billingErrors.collect {
                it?.value?.let { it1 -> showSnackbar(it1) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each state emission re-renders every view. When the user is not logged in, it
            // navigates to auth and still updates the views from that same state.
            viewModel.state.collect {
                if (!it.isLoggedIn) openAuth()
                binding.accountEmail.text = it.email
                // The last sync time is shown only when subscribed. Unsubscribed users see the
                // sync-off text and the premium button, and the sync-now button is hidden.
                binding.syncStatus.text = if (it.isSubscribed)
                    getString(R.string.sync_on, it.lastSync)
                else getString(R.string.sync_off)

                binding.progress.visibility = if (it.isPostsSyncingVM) View.VISIBLE
                else View.GONE

                if (it.isSubscribed) binding.syncNow.visibility = View.VISIBLE
                else binding.syncNow.visibility = View.GONE

                binding.premium.visibility = if (!it.isSubscribed) View.VISIBLE
                else View.GONE

                // The message appears each time a state that carries it is emitted.
                it.message?.value?.let { it1 -> showSnackbar(it1) }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep a reference to the destroyed view
        // hierarchy.
        _binding = null
    }

    private fun openAuth() {
        findNavController().navigate(SyncFragmentDirections.showSyncAuth())
    }

    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.SingOutDialog
        )
            .setTitle(R.string.sync_sign_out)
            .setMessage(R.string.sync_sign_out_details)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.remove_quit) { _, _ ->
                viewModel.logout()
            }
            .create().show()
    }

    private fun openSubscribe() {
        findNavController().navigate(SyncFragmentDirections.showSubscribe())
    }
}

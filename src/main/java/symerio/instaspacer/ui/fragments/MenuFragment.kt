/*
 * Builds the menu page and wires each row to an action. Eight rows only forward their click to the
 * parent fragment, which must implement MainFragmentInterface. The sync row alone handles its
 * click here: it logs an analytics event and opens SyncActivity itself. The binding is a local
 * used only while the view is built, so the fragment keeps no view state of its own.
 */
package symerio.instaspacer.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import symerio.instaspacer.databinding.FragmentMenuBinding
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.Events
import symerio.instaspacer.ui.main.MainFragmentInterface
import symerio.instaspacer.ui.sync.SyncActivity
import javax.inject.Inject

/**
 * The menu page: each row hands its click to the parent MainFragment.
 */
class MenuFragment : DaggerFragment() {

    /**
     * DaggerFragment fills this when the fragment attaches, so it is ready before any listener set
     * in onCreateView can fire.
     */
    @Inject
    lateinit var anotherAnalyticsLogger: AnotherAnalyticsLogger

    companion object {
        fun newInstance() = MenuFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMenuBinding.inflate(inflater, container, false)
        // This throws if the fragment has no parent fragment or the parent does not implement
        // MainFragmentInterface. The fragment must therefore be added through such a parent's
        // child fragment manager.
        val parent = parentFragment as MainFragmentInterface
        binding.instagramLL.setOnClickListener { parent.instagramOnClick() }
        binding.shareAppLL.setOnClickListener { parent.shareAppOnClick() }
        binding.contactSupportLL.setOnClickListener { parent.contactSupportOnClick() }
        binding.privacyPolicyLL.setOnClickListener { parent.privacyPolicyOnClick() }
        binding.termsOfUseLL.setOnClickListener { parent.termsOfUseOnClick() }
        binding.btnInstaCourse.setOnClickListener { parent.instagramCourseOnClick() }
        binding.leaveFeedbackLL.setOnClickListener { parent.leaveFeedbackOnClick() }
        binding.disableAdsLL.setOnClickListener { parent.disableAdsOnClick() }
        binding.syncDevices.setOnClickListener {
            anotherAnalyticsLogger.logEvent(Events.Menu.SYNC_DEVICES)
            startActivity(SyncActivity.getIntent(requireContext()))
        }
        return binding.root
    }
}

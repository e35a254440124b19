/*
 * Hosts a three-page ViewPager, with notes, feed and menu in that order, and keeps the host screen
 * in step with it. setViews builds the adapter once and attaches it to the pager on every call.
 * Between onStart and onStop, a page listener reports each selected page, action bar type and
 * title through mainActivityInterface. onTabSelected works the other way: it moves the pager to a
 * tab and calls onSelect on that page if it implements FragmentSelectionListener. Menu clicks are
 * passed to the presenter or the host, and filter and setEmptyView are passed to the notes page.
 */
package symerio.instaspacer.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import symerio.instaspacer.MainApplication
import symerio.instaspacer.R
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.mvp.presenters.MainFragmentPresenter
import symerio.instaspacer.mvp.views.MainFragmentView
import symerio.instaspacer.ui.adapters.ViewPagerAdapter
import symerio.instaspacer.ui.common.FragmentSelectionListener
import symerio.instaspacer.ui.fragments.BaseMainScreenFragment
import symerio.instaspacer.ui.fragments.FeedFragment
import symerio.instaspacer.ui.fragments.MenuFragment
import symerio.instaspacer.ui.notes.NotesFragment
import moxy.presenter.InjectPresenter

class MainFragment: BaseMainScreenFragment(), MainFragmentView, MainFragmentInterface {

    companion object {

        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: MainFragmentPresenter



    private var adapter: ViewPagerAdapter? = null

    /**
     * The pages are created once with this fragment, so every setViews call reuses the same
     * instances.
     */
    private val notesFragment = NotesFragment.newInstance()
    private val menuFragment = MenuFragment.newInstance()
    private val feedFragment = FeedFragment.newInstance()

    /**
     * Filled in the same order as the adapter, so a pager position indexes the matching page here.
     */
    private var fragments = ArrayList<Fragment>()

    override fun getViewId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Maps the page index to an action bar type. Notes (0) gives 1, feed (1) gives 2, and menu or
     * any other index gives 0. With no pager found, the result is 2.
     */
    override fun getActionBarType(): Int {
        if(requireView().findViewById<ViewPager>(R.id.pager) == null) return 2

        return when (requireView().findViewById<ViewPager>(R.id.pager).currentItem) {
            0 -> 1
            1 -> 2
            else -> 0
        }

    }

    /**
     * Uses the same index order as getActionBarType. With no pager found, it falls back to the
     * notes title.
     */
    override fun getTitle(): String {
        if(requireView().findViewById<ViewPager>(R.id.pager) == null)
            return MainApplication.appContext.getString(R.string.your_notes)

        return when (requireView().findViewById<ViewPager>(R.id.pager).currentItem) {
            0 -> MainApplication.appContext.getString(R.string.your_notes)
            1 -> MainApplication.appContext.getString(R.string.feed)
            else -> MainApplication.appContext.getString(R.string.menu)
        }
    }

    override fun setViews() {
        // The null check fills the adapter and the fragments list only on the first call. Later
        // calls only reattach the existing adapter to the pager.
        if(adapter == null) {
            adapter = ViewPagerAdapter(childFragmentManager)
            adapter?.addFragment(notesFragment)
            adapter?.addFragment(feedFragment)
            adapter?.addFragment(menuFragment)
            fragments.add(notesFragment)
            fragments.add(feedFragment)
            fragments.add(menuFragment)
        }
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter

    }

    override fun onStart() {
        super.onStart()
        // Adding the listener here and removing it in onStop means page changes are reported only
        // while the fragment is started, and the listener is never registered twice.
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(pageChangeListener)
    }

    override fun onStop() {
        requireView().findViewById<ViewPager>(R.id.pager).removeOnPageChangeListener(pageChangeListener)
        super.onStop()
    }

    fun onTabSelected(position: Int) {

        // update ViewPager when tab selected
        if (requireView().findViewById<ViewPager>(R.id.pager).currentItem != position) {
            requireView().findViewById<ViewPager>(R.id.pager).currentItem = position
        }

        // notify the selected page if it listens for selection
        val adapter = requireView().findViewById<ViewPager>(R.id.pager).adapter as ViewPagerAdapter
        // Looks up the page from the pager's own adapter, so it gets the same instance the pager
        // shows at that position.
        val page = adapter.getItem(position)
        if (page is FragmentSelectionListener) {
            page.onSelect()
        }
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Example: swiping to position 1 sends the feed fragment to selectTab, then action bar
            // type 2 and the feed title to setActionBar.
            mainActivityInterface?.selectTab(position,fragments[position])
            mainActivityInterface?.setActionBar(getActionBarType(),getTitle())
        }
    }

    override fun disableAdsOnClick() {
        mainActivityInterface?.disableAdsOnClick()
    }

    override fun instagramOnClick() {
        presenter.instagramOnClick()
    }

    override fun shareAppOnClick() {
        presenter.shareAppOnClick()
    }

    override fun leaveFeedbackOnClick() {
        mainActivityInterface?.leaveFeedbackOnClick()
    }

    override fun contactSupportOnClick() {
       presenter.contactSupportOnClick()
    }

    override fun privacyPolicyOnClick() {
        presenter.privacyPolicyOnClick()
    }

    override fun termsOfUseOnClick() {
        presenter.termsOfUseOnClick()
    }

    override fun instagramCourseOnClick() {
        // The stored link must be non-null here, because !! throws otherwise.
        presenter.instagramCourseOnClick(PrefManager(requireContext()).curseLink!!)
    }

    /**
     * Always filters the notes page, whichever page is currently shown.
     */
    fun filter(charSequence: String) {
        notesFragment.filter(charSequence)
    }

    fun setEmptyView(isStartImage: Boolean) {
        notesFragment.setEmptyView(isStartImage)
    }
}

/*
 * Hosts a two-page ViewPager, with the notes page at position 0 and the menu page at 1, and passes
 * calls between these pages and the host activity. Data, filter and empty-view calls go straight
 * to the notes page. Menu actions go either to the Moxy presenter or to the host through
 * mainActivityInterface. While the fragment is started, a page-change listener reports the
 * selected tab to the host, along with an action bar type and title worked out from the pager's
 * current item. onTabSelected moves the pager in the other direction.
 */
package symerio.instaspacer.ui.fragments

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import symerio.instaspacer.MainApplication
import symerio.instaspacer.Model.InstaItem
import symerio.instaspacer.R
import symerio.instaspacer.mvp.presenters.MainFragmentPresenter
import symerio.instaspacer.mvp.views.MainFragmentView
import symerio.instaspacer.ui.adapters.ViewPagerAdapter

import moxy.presenter.InjectPresenter

class MainFragment() : BaseMainScreenFragment(), MainFragmentView, MainFragmentInterface {

    companion object {
        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewId(): Int {
        return R.layout.fragment_main
    }

    @InjectPresenter
    lateinit var presenter: MainFragmentPresenter
    /**
     * Child pages are created once per instance, so data calls and the adapter always reach the
     * same fragments; after a recreation the notes page is the one the pager restored.
     */
    private var notesFragment = NotesFragment.newInstance()
    private val menuFragment = MenuFragment.newInstance()
    private var adapter: ViewPagerAdapter? = null

    override fun contactSupportOnClick() {
        presenter.contactSupportOnClick()
    }

    override fun disableAdsOnClick() {
        mainActivityInterface?.disableAdsOnClick()
    }

    fun filter(charSequence: String) {
        notesFragment.filter(charSequence)
    }


    /**
     * Type 1 for the notes page or when no pager is found, 0 for any other page.
     */
    override fun getActionBarType() =
            if (requireView().findViewById<ViewPager>(R.id.pager) == null) {
                1
            } else {
                if (requireView().findViewById<ViewPager>(R.id.pager).currentItem == 0) 1 else 0
            }


    override fun getTitle(): String {
        return if (requireView().findViewById<ViewPager>(R.id.pager) == null) {
            MainApplication.getAppContext().getString(R.string.your_notes)
        } else {
            if (requireView().findViewById<ViewPager>(R.id.pager).currentItem == 0) MainApplication.getAppContext().getString(R.string.your_notes)
            else MainApplication.getAppContext().getString(R.string.menu)
        }
    }

    override fun instagramOnClick() {
        presenter.instagramOnClick()
    }

    override fun leaveFeedbackOnClick() {
        mainActivityInterface?.leaveFeedbackOnClick()
    }


    /**
     * The listener is attached only between onStart and onStop, so page changes while stopped are
     * not reported to the host.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(pageChangeListener)
    }

    override fun onStop() {
        requireView().findViewById<ViewPager>(R.id.pager).removeOnPageChangeListener(pageChangeListener)
        super.onStop()
    }

    fun onTabSelected(position: Int) {
        val viewPager = requireView().findViewById<ViewPager>(R.id.pager)
        // Setting a different item fires onPageSelected, which reports selectTab back to the host.
        // When the pager is already on that page, nothing fires.
        if (viewPager.currentItem != position) {
            viewPager.currentItem = position
        }
    }


    override fun privacyPolicyOnClick() {
        presenter.privacyPolicyOnClick()
    }

    fun setData(list: ArrayList<InstaItem>) {
        notesFragment.setData(list)

    }

    fun setEmptyView(isStartImage: Boolean) {
        notesFragment.setEmptyView(isStartImage)
    }

    override fun setViews() {
        notesFragment = childFragmentManager.fragments.filterIsInstance<NotesFragment>().firstOrNull() ?: notesFragment
        // The adapter is built only once per instance. Later calls only attach it to the current
        // pager view, so the pages are never added twice.
        if (adapter == null) {
            adapter = ViewPagerAdapter(childFragmentManager)
            adapter!!.addFragment(notesFragment)
            adapter!!.addFragment(menuFragment)
        }
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
    }

    override fun shareAppOnClick() {
        presenter.shareAppOnClick()
    }

    override fun termsOfUseOnClick() {
        presenter.termsOfUseOnClick()
    }

    /**
     * pageChangeListener is initialised with the instance, before onStart can use it.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            mainActivityInterface?.selectTab(position)
            mainActivityInterface?.setActionBar(getActionBarType(), getTitle())
        }
    }

}

/*
 * Calls that main-screen fragments make on their host to switch tabs, set the action bar and
 * handle ads and feedback clicks.
 */
package symerio.instaspacer.ui.main

import androidx.fragment.app.Fragment

interface MainActivityInterface {
    fun selectTab(position: Int, fragment: Fragment)
    fun setActionBar(type: Int, title: String)
    fun disableAdsOnClick()
    fun leaveFeedbackOnClick()
}

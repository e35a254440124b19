/*
 * Lists the calls a feed screen makes on its host: readiness, item and add-photo clicks, logging
 * an event with one property, and the photo limit dialog.
 */
package symerio.instaspacer.ui.main

import androidx.fragment.app.Fragment

interface FeedFragmentCallback {
    fun feedFragmentIsReady()
    fun onClickItem(url:String)
    fun onClickAddPhoto()
    fun initInterfaceWithFragment(fragment:Fragment)
    fun amplitudeEventWithProperties(eventName:String, valueName:String, value:Any)
    fun showPhotoLimitDialog()
}

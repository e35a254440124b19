/*
 * Menu click handlers, implemented by MainFragment, which passes each one to its presenter or its
 * host.
 */
package symerio.instaspacer.ui.main

interface MainFragmentInterface {
    fun disableAdsOnClick()
    fun instagramOnClick()
    fun shareAppOnClick()
    fun leaveFeedbackOnClick()
    fun contactSupportOnClick()
    fun privacyPolicyOnClick()
    fun termsOfUseOnClick()
    fun instagramCourseOnClick()
}

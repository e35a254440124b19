/*
 * Menu actions that MainFragment implements, each sent on to its presenter or to the host
 * activity.
 */
package symerio.instaspacer.ui.fragments

interface MainFragmentInterface {
    fun instagramOnClick()
    fun contactSupportOnClick()
    fun privacyPolicyOnClick()
    fun termsOfUseOnClick()
    fun shareAppOnClick()
    fun leaveFeedbackOnClick()
    fun disableAdsOnClick()
}

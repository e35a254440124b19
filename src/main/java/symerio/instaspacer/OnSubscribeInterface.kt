package symerio.instaspacer

/**
 * Implemented by the activities that host SubscribeFragment.
 */
interface OnSubscribeInterface {
    fun subscribeFragmentClosed()
    fun showCompleteMessage()
    fun hideStatusBar()
    fun showStatusBar()
}

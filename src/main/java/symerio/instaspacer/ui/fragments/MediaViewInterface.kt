/*
 * Callbacks the media viewer needs from its activity: bar colouring and back navigation.
 */
package symerio.instaspacer.ui.fragments

interface MediaViewInterface{
    fun setStatusAndNavigationBarColor(isDark : Boolean)
    fun onBackClick()
}

/*
 * Actions the host of MainSheetFragment implements, one per option and mode.
 */
package symerio.instaspacer.ui.main

interface OnBottomSheetInterface {
    fun getFromGallery()
    fun getFromInstagram()
    fun openMedia()
    fun deleteMedia()
    fun clearInstagramMedia()
    fun clearFeed()
}

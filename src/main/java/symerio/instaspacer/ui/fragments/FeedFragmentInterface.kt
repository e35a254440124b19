/*
 * Operations the hosting activity calls on the feed fragment: changing its media, toggling its
 * loading and empty overlays, and saving it.
 */
package symerio.instaspacer.ui.fragments

import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.UserMedia

interface FeedFragmentInterface {
    fun clearFeed()

    fun clearInstagramMedia()

    fun addMedia(mediaList: ArrayList<UserMedia>)

    fun removeMedia(url: String)

    fun loadingViewShow()

    fun loadingViewHide()

    fun saveAllMedia(realmHelper: RealmHelper)

    fun showEmptyView()
    fun hideEmptyView()

}

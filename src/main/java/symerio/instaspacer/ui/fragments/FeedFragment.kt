/*
 * Shows the feed as a three-column, drag-reorderable grid that the hosting activity drives through
 * FeedFragmentInterface. onAttach injects the fragment and registers it with the activity, and
 * setViews builds the adapter and grid, then signals readiness. Taps go back to the activity,
 * gallery additions are capped for non-subscribers, and the empty overlay follows the adapter's
 * contents.
 */
package symerio.instaspacer.ui.fragments

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import symerio.instaspacer.R
import symerio.instaspacer.helper.GridSpacingItemDecoration
import symerio.instaspacer.helper.ItemDragHelper
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.helper.toPx
import symerio.instaspacer.model.UserMedia
import symerio.instaspacer.ui.adapters.FeedAdapter
import symerio.instaspacer.ui.common.BaseFragment
import symerio.instaspacer.ui.main.FeedFragmentCallback
import symerio.instaspacer.ui.sync.BillingRepository
import com.amplitude.api.Amplitude
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FeedFragment : BaseFragment(), FeedFragmentInterface, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var billingRepository: BillingRepository

    private lateinit var feedAdapter: FeedAdapter
    private lateinit var feedFragmentCallback: FeedFragmentCallback

    companion object {
        fun newInstance() = FeedFragment()
        /**
         * Most gallery items a non-subscriber may hold. With 6 already present, a further gallery
         * batch opens the limit dialog instead of being added.
         */
        const val PHOTO_LIMIT = 6
    }

    override fun getViewId(): Int {
        return R.layout.fragment_feed
    }

    override fun setViews() {

        feedAdapter = FeedAdapter(object : FeedAdapter.ClickListener {
            override fun onClickMedia(url: String, position: Int) {
                feedFragmentCallback.onClickItem(url)
            }
        })

        val callback = ItemDragHelper(feedAdapter)

        // The drag callback works on the adapter, and the adapter also keeps this helper;
        // attachToRecyclerView below connects touches on the list to it.
        val itemTouchHelper = ItemTouchHelper(callback)
        feedAdapter.setItemTouchHelper(itemTouchHelper)

        requireView().findViewById<RecyclerView>(R.id.feed_list).layoutManager =
            GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.feed_list).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                1.toPx(),
                false,
                0
            )
        )
        requireView().findViewById<RecyclerView>(R.id.feed_list).adapter = feedAdapter

        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.feed_list))

        requireView().findViewById<Button>(R.id.btn_add_photo).setOnClickListener {
            feedFragmentCallback.onClickAddPhoto()
        }
        // This call comes last because the activity may call addMedia or other interface methods
        // right away, and feedAdapter is lateinit, so any use before its assignment above throws.
        feedFragmentCallback.feedFragmentIsReady()
    }

    override fun clearFeed() {
        feedAdapter.clearData()
        showEmptyView()
        Amplitude.getInstance().logEvent("Feed_Cleared")
    }

    /**
     * Gallery items are kept, so the empty view appears only if none remain.
     */
    override fun clearInstagramMedia() {
        feedAdapter.clearInstagramMediaOnly()
        if (feedAdapter.getData().isEmpty()) showEmptyView()
    }

    /**
     * mediaList must not be empty, since first() throws NoSuchElementException. Its first item
     * alone decides whether the batch counts as gallery or Instagram media.
     */
    override fun addMedia(mediaList: ArrayList<UserMedia>) {

        // The flag is checked only when the feed is empty, and it is cleared so this event is
        // logged once.
        if (feedAdapter.getData().isEmpty()) {
            if (PrefManager(requireActivity()).isFirstPhoto()) {
                PrefManager(requireActivity()).setFirstPhoto(false)
                Amplitude.getInstance().logEvent("Feed_Added_first_photo")
            }
        }

        // Only gallery items already shown are counted, not the incoming ones. With 5 present, an
        // unsubscribed user's batch is still accepted whatever its size.
        if (feedAdapter.getData().filter { it.isGalleryMedia }.size >= PHOTO_LIMIT && !isSubscribed() &&
            mediaList.first().isGalleryMedia
        ) {
            feedFragmentCallback.showPhotoLimitDialog()
        } else {
            feedAdapter.setData(mediaList)
        }

        // This event and hideEmptyView below run whether or not the limit dialog was shown. The
        // count is the adapter's item count after this call.
        if (mediaList.first().isGalleryMedia) {
            feedFragmentCallback.amplitudeEventWithProperties(
                "Feed_Added_from_media",
                "count",
                feedAdapter.itemCount
            )
        } else {

            feedFragmentCallback.amplitudeEventWithProperties(
                "Feed_Added_from_Instagram",
                "profile",
                mediaList.first().userName
            )
        }
        hideEmptyView()
    }

    private fun isSubscribed() = billingRepository.isSubscribed()

    override fun removeMedia(url: String) {
        if (url.contains("file://")) Amplitude.getInstance()
            .logEvent("Feed_Removed_Mediaphoto") else Amplitude.getInstance()
            .logEvent("Feed_Removed_Instaphoto")
        feedAdapter.deleteByPosition(url)
        if (feedAdapter.getData().isEmpty()) showEmptyView()
    }

    /**
     * requireView() throws when the fragment has no view, so this and the other overlay toggles
     * are valid only while the view exists. GONE also drops the overlay from layout.
     */
    override fun loadingViewShow() {
        requireView().findViewById<ConstraintLayout>(R.id.loading_view).visibility = View.VISIBLE
    }

    override fun loadingViewHide() {
        requireView().findViewById<ConstraintLayout>(R.id.loading_view).visibility = View.GONE
    }

    /**
     * Collects every url in the adapter's current order and hands the list to
     * realmHelper.updateMedia.
     */
    override fun saveAllMedia(realmHelper: RealmHelper) {
        val mediaPaths = ArrayList<String>()
        for (media in feedAdapter.getData()) {
            mediaPaths.add(media.url)
        }
        realmHelper.updateMedia(mediaPaths)
    }

    override fun showEmptyView() {
        requireView().findViewById<ConstraintLayout>(R.id.empty_view).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        requireView().findViewById<ConstraintLayout>(R.id.empty_view).visibility = View.GONE

    }

    /**
     * Injection runs before super.onAttach, as dagger.android requires. The cast throws if the
     * activity does not implement FeedFragmentCallback; the activity then receives this fragment
     * as its FeedFragmentInterface.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        feedFragmentCallback = activity as FeedFragmentCallback
        feedFragmentCallback.initInterfaceWithFragment(this)
    }

    /**
     * Returns the injected dispatcher so that fragments nested in this one can be injected through
     * it.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

}

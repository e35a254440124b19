/*
 * Shows a grid of user media in a RecyclerView and lets the user reorder it by dragging. setData
 * merges incoming items into one backing list, the clear and delete methods remove items from it,
 * and each change is followed by a notify call. Binding loads a video thumbnail or an image, arms
 * a long press that starts a drag through the ItemTouchHelper, and passes debounced clicks to the
 * ClickListener. The drag contract calls onViewMoved, which reorders the list to match.
 * setItemTouchHelper and attachment to a RecyclerView must both happen before a drag.
 */
package symerio.instaspacer.ui.adapters

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import symerio.instaspacer.R
import symerio.instaspacer.helper.ItemDragHelper
import symerio.instaspacer.helper.toPx
import symerio.instaspacer.model.UserMedia

import com.amplitude.api.Amplitude
import com.squareup.picasso.Picasso

import java.util.Collections

class FeedAdapter(
    private val clickListener: ClickListener
) : RecyclerView.Adapter<FeedAdapter.ViewHolder>(),
    ItemDragHelper.ActionCompletionContract {

    /**
     * This single list is the display order, and getData hands out this same instance rather than
     * a copy.
     */
    private var mediaList: ArrayList<UserMedia> = ArrayList()
    /**
     * Shared by every item, so a click anywhere is ignored within 500 ms of the last accepted
     * click on any item.
     */
    private var lastClickTime: Long = 0
    /**
     * Set by setItemTouchHelper and used on long press, so it must be set before the user can
     * press an item.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Set in onAttachedToRecyclerView and read by onViewMoved.
     */
    private lateinit var recyclerView: RecyclerView

    interface ClickListener {
        fun onClickMedia(url: String, position: Int)
    }

    /**
     * Adds to the current contents instead of replacing them. Gallery items with position 0 go to
     * the front, other items with a nonzero position are inserted at that index, and the rest are
     * appended. For example, list [A, B] plus gallery item G at position 0 gives [G, A, B].
     */
    fun setData(media: ArrayList<UserMedia>) {
        media.forEach {
            when {
                it.isGalleryMedia && it.position == 0 -> this.mediaList.add(0, it)
                !it.isGalleryMedia && it.position != 0 -> this.mediaList.add(it.position, it)
                else -> this.mediaList.add(it)
            }
        }
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<UserMedia> {
        return mediaList
    }

    fun clearInstagramMediaOnly() {
        if (mediaList.size > 0) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for-each loop would throw.
            val iterator = mediaList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!item.isGalleryMedia) {
                    iterator.remove()
                }
            }
        }

        notifyDataSetChanged()
    }

    fun clearData() {
        mediaList.clear()
        notifyDataSetChanged()
    }

    fun deleteByPosition(url: String) {
        val position = getPosition(url)
        mediaList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the items from the removed index on, since each of them moved down one place.
        notifyItemRangeChanged(position, mediaList.size)
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val media = getItem(position)

        // For a url containing .mp4, a thumbnail is built synchronously from the url as a file
        // path. If none can be made the bitmap is null, and the image is cleared.
        if (mediaList[position].url.contains(".mp4")) {
            val bitmap: Bitmap? = ThumbnailUtils.createVideoThumbnail(
                mediaList[position].url,
                MediaStore.Video.Thumbnails.MINI_KIND
            )
            holder.previewImage.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.previewImage.setImageBitmap(bitmap)
        } else {
            Picasso.get()
                .load(mediaList[position].url)
                .fit()
                .centerCrop()
                .into(holder.previewImage)
        }

        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // The long-click listener is installed only once a press begins. Returning false
                // leaves the event to the normal click and long-click handling.
                if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Initiate dragging when the view is pressed
                    v.setOnLongClickListener {
                        itemTouchHelper.startDrag(holder)
                        true
                    }
                }
                return false
            }
        })

        holder.itemView.setOnClickListener {
            // A move does not rebind, so the item's current place is read at the click.
            val position = holder.adapterPosition
            // -1 means the holder no longer has an adapter position, for example while its item is
            // being removed.
            if (position == -1) return@setOnClickListener
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // media is the item captured at bind time, while position is its current place.
            clickListener.onClickMedia(media.url, position)
        }
    }

    private fun getItem(position: Int): UserMedia {
        return mediaList[position]
    }

    /**
     * Scans the whole list and keeps the index of the last item whose url matches.
     */
    private fun getPosition(url: String): Int {
        var mediaIndex: Int = 0
        (0 until mediaList.size).forEach {
            if (mediaList[it].url == url) {
                mediaIndex = it
            }
        }
        return mediaIndex
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var previewImage: ImageView = view.findViewById(R.id.preview_image)
    }

    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        // Moves the item by adjacent swaps. For example, old 1 and new 3 swap (1,2) and then
        // (2,3), which leaves the item at 3 and shifts the two items it passed one place left.
        if (oldPosition < newPosition) {
            // Shift elements to the right
            val range = newPosition - oldPosition
            for (i in 0 until range) {
                Collections.swap(mediaList, oldPosition + i, oldPosition + i + 1)
            }
        } else {
            // Shift elements to the left
            for (i in oldPosition downTo newPosition + 1) {
                Collections.swap(mediaList, i, i - 1)
            }
        }

        // Resets the height of every child on screen to 120 converted by toPx.
        for (i in 0 until recyclerView.childCount) {
            val recyclerGridItem: View = recyclerView.getChildAt(i)
            val layoutParams: ViewGroup.LayoutParams = recyclerGridItem.layoutParams
            layoutParams.height = (120).toPx()
            recyclerGridItem.requestLayout()
        }
        // The list already reflects the move here, so the view and the data agree when the
        // animation runs.
        notifyItemMoved(oldPosition, newPosition)
        Amplitude.getInstance().logEvent("Feed_Photo_changed_place")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}

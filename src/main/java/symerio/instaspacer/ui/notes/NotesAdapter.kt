/*
 * Shows Post items in a RecyclerView, with case-insensitive text filtering and throttled click
 * handling. setData replaces both the shown list and a backup copy. filter rebuilds the shown list
 * from that copy, so it only has items to match once setData has run. Each bound row forwards taps
 * to the callback passed to the constructor and calls Utility.googleEvent.
 */
package symerio.instaspacer.ui.notes

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import symerio.instaspacer.R
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.model.model.Post

import java.util.ArrayList
import java.util.Locale

class NotesAdapter(
    private val itemClickListener: (post: Post) -> Unit,
) : RecyclerView.Adapter<symerio.instaspacer.ui.notes.ViewHolder>() {

    /**
     * instaItems is what getItemCount and onBindViewHolder read. instaItemsCopy keeps the full
     * list from setData so filter can restore it.
     */
    private var instaItems: MutableList<Post> = ArrayList()
    private var instaItemsCopy: MutableList<Post> = ArrayList()

    /**
     * One timestamp is shared by all rows, so a tap on any row blocks taps on every row for one
     * second.
     */
    private var lastClickTime: Long = 0L

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Post) {
            with(itemView) {
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): symerio.instaspacer.ui.notes.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
        return symerio.instaspacer.ui.notes.ViewHolder(view)
    }

    override fun getItemCount(): Int = instaItems.size

    /**
     * Fill adapter from a list
     */
    fun setData(list: List<Post>) {
        instaItems.clear()
        instaItemsCopy.clear()
        instaItems = list.toMutableList()
        instaItemsCopy.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: symerio.instaspacer.ui.notes.ViewHolder, position: Int) {
        val instaItem = instaItems[position]
        holder.itemView.tag = position
        holder.itemView.setOnClickListener {
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // For example, a tap at 5000 ms after one at 4200 ms differs by 800, which is under
            // 1000, so it is dropped. A tap at 5200 ms passes and becomes the new reference time.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@setOnClickListener
            lastClickTime = SystemClock.elapsedRealtime()

            // instaItem is captured at bind time, so the callback gets the post that was shown
            // when the row was last bound.
            itemClickListener(instaItem)

            Utility().apply {
                googleEvent(holder.itemView.context, "Tap_any_note")
            }
        }

        holder.bind(instaItem)
    }

    /**
     * This funciton filter notes based on a string passed to this.
     * If empty string is passed everything passing through the filter will be shown.
     * @param text User input
     */
    fun filter(text: String) {
        // An empty query shows every item from the last setData. Any other query keeps the rows
        // whose text contains it, ignoring case; for example, "Ab" matches "cab note".
        instaItems = if (text.isEmpty()) {
            instaItemsCopy
        } else {
            val result = ArrayList<Post>()
            for (row in instaItemsCopy) {
                // Ignore case for search and look through text for match
                if (row.text.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                ) {
                    result.add(row)
                }
            }
            result
        }
        // The whole list is redrawn because the filtered result may differ anywhere from the
        // previous one.
        notifyDataSetChanged()
    }
}

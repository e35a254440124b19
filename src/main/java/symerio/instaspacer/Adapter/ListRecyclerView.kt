/*
 * Shows a list of InstaItem entries in a RecyclerView and passes row taps to a ClickListener.
 * setData keeps the full list in instaItemsCopy and displays the list passed in. filter rebuilds
 * the displayed list from that copy, so it depends on setData having been called first. Each bind
 * fills in the date and text and attaches a debounced click handler.
 */
package symerio.instaspacer.Adapter

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import symerio.instaspacer.Helper.Utility
import symerio.instaspacer.MainApplication
import symerio.instaspacer.Model.InstaItem
import symerio.instaspacer.R

class ListRecyclerView(_ctx: Context, private val clickListener: ClickListener) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Shared by every row, so the one-second tap window covers the whole list, not just one item.
     */
    private var lastClickTime: Long = 0
    private var instaItems = ArrayList<InstaItem>()
    private var instaItemsCopy = ArrayList<InstaItem>()
    private val ctx = _ctx

    interface ClickListener {
        fun onInstaItemClick(instaItem: InstaItem, position: Int)
    }

    fun filter(text: String) {

        if (text.isEmpty()) {
            // instaItems now points at the same object as instaItemsCopy, so the full data is
            // shown.
            instaItems = instaItemsCopy }
        else {
            val list = ArrayList<InstaItem>()
            for (item in instaItemsCopy) {
                // Case-insensitive substring match: filter("CAT") keeps an item whose text is
                // "Black cat".
                if (item.text.toLowerCase().contains(text.toLowerCase()))
                { list.add(item) }
            }
            instaItems = list
        }

        // Refresh the list with the filtered items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return instaItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val instaItem = instaItems[position]
        // The bound position is stored on the view and read back on tap, so the listener gets the
        // index within the list shown at bind time, which may be a filtered list.
        holder.itemView.tag = position

        holder.date.text = Utility().convertLongToTime(MainApplication.appContext, instaItem.date)

        // Text that is blank after trimming shows the empty_note string instead.
        if (instaItem.text.trim().isEmpty()) {
            holder.text.text = MainApplication.appContext.resources.getText(R.string.empty_note)
        } else
        {
            holder.text.text = instaItem.text
        }

        holder.itemView.setOnClickListener { view ->
            if (position == -1) { return@setOnClickListener }
            // Ignore taps that follow the previous one within a second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { return@setOnClickListener }
            lastClickTime = SystemClock.elapsedRealtime()
            clickListener.onInstaItemClick(instaItem, view.tag as Int)
            Utility().googleEvent(MainApplication.appContext, "Tap_any_note")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.list_instabreak, parent, false))
    }

    /**
     * instaItemsCopy keeps its own copy of the entries, so later filtering always starts from the
     * full data. The list shown before is replaced, not cleared, since it may be the one passed in.
     */
    fun setData(list: ArrayList<InstaItem>) {
        instaItemsCopy.clear()
        instaItems = list
        instaItemsCopy.addAll(list)
        notifyDataSetChanged()
    }
}

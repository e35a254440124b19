/*
 * Draws a copy of the current section's header over the top of a RecyclerView. On each frame,
 * onDrawOver finds the topmost row's adapter position and walks back to the nearest header
 * position. It gets a bound, laid-out view for that header, reusing the one cached in
 * currentHeader while position and view type still match. It then finds the row under the header's
 * bottom edge. If that row is itself a header, the current header is shifted up by the overlap;
 * otherwise it is drawn fixed below the top padding.
 */
package symerio.instaspacer.ui.views

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header row of the section at the top of the list over the rows scrolled under it;
 * the next section's header pushes it up.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Holds the adapter position of the last header built here and its off-screen holder. It is
     * cleared when the adapter reports a full data change.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    /**
     * Only an adapter already set on parent when this decoration is built gets observed.
     */
    init {
        // A data change may move or rebind every header, so the cached one is dropped.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child being removed or not yet bound has no position, so nothing is drawn for that
        // frame.
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return
        // For example, a 48 px header under 16 px of top padding gives a contact point of 64.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint) ?: return

        if (isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, headerView, childInContact, parent.paddingTop)
        } else {
            drawHeader(c, headerView, parent.paddingTop)
        }
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        // With headers at 0 and 5 and row 7 on top, this gives 5. With no header at or above the
        // top row, nothing is drawn.
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        currentHeader?.let { (position, holder) ->
            if (position == headerPosition && holder.itemViewType == adapter.getItemViewType(headerPosition)) {
                return holder.itemView
            }
        }
        // The holder is created and bound outside the list, so it is never one of parent's
        // children. It needs the measure and layout in fixLayoutSize before it has a size to draw.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        fixLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View, paddingTop: Int) {
        c.save()
        c.clipRect(0, paddingTop, c.width, paddingTop + currentHeader.height)
        // If the next header's top is at 40 and this header is 48 tall, it is drawn from -8 to 40.
        // The clip then hides the part above the padding.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // This picks the child whose span, top included and bottom excluded, holds the contact
            // point.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Width is forced to the parent's and height left unspecified. getChildMeasureSpec then
        // removes the padding and applies the header's layout params.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}

/*
 * A RecyclerView that switches between itself and an optional empty view. An observer on the
 * current adapter calls checkEmpty whenever the whole data set changes or rows are inserted or
 * removed. setAdapter and setEmptyView also call it directly. checkEmpty shows exactly one of the
 * two: the empty view when there is no adapter or it has zero items, and the list otherwise.
 */
package symerio.instaspacer.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows its empty view instead of itself while the adapter has no items.
 */
class AppListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer moves from the old adapter to the new one, so the old adapter can no longer
        // change visibility.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        // Registering does not report the current count, so the state is checked once here.
        checkEmpty()
    }

    /**
     * Null hides the previous empty view and shows the list.
     */
    fun setEmptyView(view: View?) {
        if (view == null) {
            emptyView?.visibility = View.GONE
            visibility = View.VISIBLE
        }
        emptyView = view
        checkEmpty()
    }

    private fun checkEmpty() {
        // With no empty view set, the list's own visibility is left as it is.
        val view = emptyView ?: return
        val empty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}

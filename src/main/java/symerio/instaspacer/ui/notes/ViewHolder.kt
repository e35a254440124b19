/*
 * Binds a Post to one list row: each paragraph shows its text, or a placeholder string when blank,
 * and the thumbnail appears only when the post has media. A long press copies the post text to the
 * clipboard and confirms with a snackbar.
 */
package symerio.instaspacer.ui.notes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import symerio.instaspacer.R
import symerio.instaspacer.extensions.load
import symerio.instaspacer.model.model.Post
import org.jetbrains.anko.clipboardManager
import android.content.ClipData
import com.google.android.material.snackbar.Snackbar

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val firstParagraph: TextView = view.findViewById(R.id.first_paragraph)
    private val secondParagraph: TextView = view.findViewById(R.id.second_paragraph)
    private val itemThumb: ImageView = view.findViewById(R.id.item_thumb)

    fun bind(item: Post) {
        val resources = itemView.resources

        // Whitespace-only text counts as blank, so "  " also falls back to the placeholder.
        firstParagraph.text = item.firstParagraph.takeIf { it.isNotBlank() }
            ?: resources.getText(R.string.empty_first_paragraph)

        secondParagraph.text = item.secondParagraph.takeIf { it.isNotBlank() }
            ?: resources.getText(R.string.empty_second_paragraph)

        // Visibility is set both ways on every bind because RecyclerView reuses holders, so a post
        // without media never shows a previous row's thumbnail.
        itemThumb.visibility = if (item.media == null) View.GONE
        else View.VISIBLE

        item.media?.let {
            itemThumb.load(it.path, it.type)
        }

        // The listener is replaced on each bind, so it always captures the current item; returning
        // true consumes the long press.
        itemView.setOnLongClickListener {
            // Braille blank before each line break keeps empty lines when pasted
            val text = item.text.replace("\n", "\u2800\n")

            it.context?.run {
                // If clipboardManager is null, nothing is copied, yet the snackbar below still
                // appears.
                clipboardManager?.setPrimaryClip(
                    ClipData.newPlainText("", text)
                )
            }

            Snackbar
                .make(it.rootView, it.context.getString(R.string.text_copied), Snackbar.LENGTH_SHORT)
                .show()

            return@setOnLongClickListener true
        }
    }
}

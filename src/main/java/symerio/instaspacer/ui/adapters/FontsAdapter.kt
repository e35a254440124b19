/*
 * RecyclerView adapter that shows fonts as header rows and sample rows; each sample is a string
 * resource rewritten through that font's symbol map. Both row kinds use one layout and switch
 * between them by visibility. A click on a sample is debounced to 500 ms. It then notifies the
 * listener, clears every check flag, marks that font checked and rebinds the whole list. Until the
 * first accepted click, the entry named by DEFAULT_FONT is marked checked whenever it is bound.
 */
package symerio.instaspacer.ui.adapters

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import symerio.instaspacer.model.Font
import symerio.instaspacer.R

class FontsAdapter(private val context: Context, private val clickListener: ClickListener) : RecyclerView.Adapter<FontsAdapter.ViewHolder>() {
    interface ClickListener {
        fun onFontClick(font: Font)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var fontName: TextView = view.findViewById(R.id.font_name)
        var imageCheck: ImageView = view.findViewById(R.id.font_check)
        var contentContainer: ConstraintLayout = view.findViewById(R.id.content_container)
        var headerContainer: LinearLayout = view.findViewById(R.id.header_container)
        var header: TextView = view.findViewById(R.id.header)
    }

    /**
     * Uptime in ms of the last accepted click; starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0
    private var fonts = ArrayList<Font>()
    private var DEFAULT_FONT = "default_font"
    private var isFirstLaunch: Boolean = true


    /**
     * Characters with no entry in the map are dropped and spaces are kept, e.g. "a b" with map
     * {a→X} gives "X ". If the map has an entry for a space, both that value and a space are
     * appended. An empty map returns the name unchanged.
     */
    private fun convertNameToFontStyle(name: String, font: Map<String, String>): String {

        if (font.isEmpty()) {
            return name
        } else {
            val builder = StringBuilder()
            for (c in name.toCharArray()) {
                if (font[c.toString()] != null)
                    builder.append(font[c.toString()])
                if (c.toString() == " ") {
                    builder.append(" ")
                }
            }
            return builder.toString()
        }
    }


    override fun getItemCount(): Int {
        return fonts.size

    }

    private fun getItem(position: Int): Font {
        return fonts[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val font = getItem(position)
        // The flag is set on the shared Font object, so it stays in the list that getData returns.
        if (fonts[position].fontName == DEFAULT_FONT && isFirstLaunch) {
            fonts[position].isChecked = true
        }
        if (fonts[position].fontName == "header") {
            fonts[position].isHeader = true
            holder.headerContainer.visibility = View.VISIBLE
            holder.contentContainer.visibility = View.GONE
            // Header rows take their text from the resource named by fontType, not fontName.
            holder.header.text = getResourcesByName(fonts[position].fontType)

        } else {
            holder.headerContainer.visibility = View.GONE
            holder.contentContainer.visibility = View.VISIBLE
            val name = getResourcesByName(fonts[position].fontName)

            if (fonts[position].fontName == "in_circles") {
                holder.fontName.text = "  " + convertNameToFontStyle(name, fonts[position].symbols) + "   "
            } else {
                holder.fontName.text = convertNameToFontStyle(name, fonts[position].symbols)
            }
            if (fonts[position].isChecked)
                holder.imageCheck.visibility = View.VISIBLE
            else
                holder.imageCheck.visibility = View.GONE


            // The lambda captures this bind's position and font, and each bind replaces the
            // listener.
            holder.contentContainer.setOnClickListener {
                if (position == -1) return@setOnClickListener
                // A click within 500 ms of the last accepted one is ignored, e.g. last at 10000
                // and a click at 10300 is dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return@setOnClickListener;
                lastClickTime = SystemClock.elapsedRealtime()
                clickListener.onFontClick(font)
                // Stops the default font from being re-checked during the full rebind below.
                isFirstLaunch = false
                // Clearing every flag first leaves the clicked font as the only checked one.
                resetChecked()
                font.isChecked = true
                notifyDataSetChanged()
            }
        }
    }

    private fun getResourcesByName(resName: String): String {
        val pkgName = context.packageName
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        return context.resources.getString(context.resources.getIdentifier(resName, "string", pkgName))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.font_list_item, parent, false))

    }


    fun getData() = fonts

    /**
     * Replaces the contents in place, so the list object returned by getData stays the same.
     */
    fun setData(fontList: List<Font>) {
        fonts.clear()
        fonts.addAll(fontList)
        notifyDataSetChanged()

    }


    private fun resetChecked() {
        for (font in fonts) {
            font.isChecked = false
        }
    }

}

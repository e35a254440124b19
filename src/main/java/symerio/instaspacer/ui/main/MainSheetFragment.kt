/*
 * Shows a bottom sheet with two option rows. Their labels, icons and actions depend on the string
 * stored under ACTION_FROM in the arguments. onAttach requires the host context to implement
 * OnBottomSheetInterface and keeps it as the listener. onViewCreated fills both rows for one of
 * three modes: ACTION_ADD (gallery or Instagram), ACTION_CLICK (open or remove media) or
 * ACTION_MORE (clear feed or clear Instagram media, with icons hidden). Clicking a row dismisses
 * the sheet and then calls the listener method for that mode, so callers must set the arguments
 * before the sheet is shown.
 */
package symerio.instaspacer.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import symerio.instaspacer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MainSheetFragment: BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key. The three constants below are the values it may hold.
         */
        const val ACTION_FROM = "action_from"
        const val ACTION_ADD = "action_add"
        const val ACTION_CLICK = "action_click"
        const val ACTION_MORE = "action_more"
    }

    /**
     * Set in onAttach, which runs before any click handler can call it.
     */
    private lateinit var listener: OnBottomSheetInterface


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context without this interface throws ClassCastException, so a misused
        // sheet fails at attach time rather than on the first click.
        if (context is OnBottomSheetInterface) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnSubscribeInterface.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Null when there are no arguments or no key. Then no branch matches, the rows keep the
        // layout's default content, and clicks neither dismiss the sheet nor call the listener.
        val actionValue = arguments?.getString(ACTION_FROM)

        when(actionValue) {
            ACTION_ADD -> {
                view.findViewById<TextView>(R.id.option_1).text = getString(R.string.from_gallery)
                view.findViewById<ImageView>(R.id.option_1_image).setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_from_gallery))
                view.findViewById<TextView>(R.id.option_2).text = getString(R.string.from_instagram)
                view.findViewById<ImageView>(R.id.option_2_image).setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_from_instagram))

            }
            ACTION_CLICK -> {
                view.findViewById<TextView>(R.id.option_1).text = getString(R.string.open_media)
                view.findViewById<ImageView>(R.id.option_1_image).setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_view_media))
                view.findViewById<TextView>(R.id.option_2).text = getString(R.string.remove_media)
                view.findViewById<ImageView>(R.id.option_2_image).setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_delete_media))
            }
            ACTION_MORE -> {
                view.findViewById<TextView>(R.id.option_1).text = getString(R.string.clear_feed)
                // ACTION_MORE hides the icons with GONE, so they take no space.
                view.findViewById<ImageView>(R.id.option_1_image).visibility = View.GONE
                view.findViewById<TextView>(R.id.option_2).text = getString(R.string.clear_instagram_media)
                view.findViewById<ImageView>(R.id.option_2_image).visibility = View.GONE
            }
        }

        // The click handler checks the same actionValue captured above, so each row's action
        // always matches the label shown.
        view.findViewById<LinearLayout>(R.id.option_1_main).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               when(actionValue) {
                    ACTION_ADD -> {
                        // Every branch dismisses first and then calls the listener, so the sheet
                        // closes before the host acts.
                        this@MainSheetFragment.dismiss()
                        listener.getFromGallery()
                    }
                    ACTION_CLICK -> {
                        this@MainSheetFragment.dismiss()
                        listener.openMedia()
                    }
                    ACTION_MORE -> {
                        this@MainSheetFragment.dismiss()
                        listener.clearFeed()
                    }
                }
            }
        })

        // Works like option 1, but calls the second action of each mode.
        view.findViewById<LinearLayout>(R.id.option_2_main).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                when(actionValue) {
                    ACTION_ADD -> {
                        this@MainSheetFragment.dismiss()
                        listener.getFromInstagram()
                    }
                    ACTION_CLICK -> {
                        this@MainSheetFragment.dismiss()
                        listener.deleteMedia()
                    }
                    ACTION_MORE -> {
                        this@MainSheetFragment.dismiss()
                        listener.clearInstagramMedia()
                    }
                }
            }
        })
    }
}

/*
 * Full-screen, zoomable view of one media item whose url arrives through the fragment arguments.
 * onViewCreated shows either a video thumbnail or a Picasso-loaded image, and the back button
 * defers to the activity. The activity must implement MediaViewInterface; it switches to dark bars
 * on attach and back again on detach.
 */
package symerio.instaspacer.ui.fragments

import android.content.Context
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import symerio.instaspacer.R
import com.amplitude.api.Amplitude
import com.ortiz.touchview.TouchImageView
import com.squareup.picasso.Picasso

class MediaViewFragment : Fragment() {

    private lateinit var  touchImageView  : TouchImageView
    private lateinit var backButton : ImageButton

    private lateinit var mediaViewInterface : MediaViewInterface

    companion object {
        private const val MEDIA_URL = "media_url"

        /**
         * The url goes into the arguments so it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(url : String): MediaViewFragment {
            val fragment =MediaViewFragment()
            val bundle = Bundle()
            bundle.putString(MEDIA_URL,url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image_view, container, false)
    }

    /**
     * Paired with onDetach, bars stay dark only while the fragment is attached. The cast throws if
     * the activity does not implement MediaViewInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mediaViewInterface = activity as MediaViewInterface
        mediaViewInterface.setStatusAndNavigationBarColor(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Amplitude.getInstance().logEvent("Feed_Photo_opened")
        touchImageView = view.findViewById(R.id.touch_image_view)
        backButton = view.findViewById(R.id.back_button)
        // Throws when the fragment was not created through newInstance, because the argument is
        // then missing.
        val url  = arguments?.getString(MEDIA_URL)!!
        // Any url containing ".mp4" is treated as a local video path. A video with no thumbnail
        // leaves the view blank.
        if (url.contains(".mp4")){
            val bitMap = ThumbnailUtils.createVideoThumbnail(url,MediaStore.Video.Thumbnails.MINI_KIND)
            touchImageView.setImageBitmap(bitMap)
        }else{
        // fit() waits until the view is measured and scales the image to its bounds, while
        // centerInside keeps the aspect ratio.
        Picasso.get().load(url).fit().centerInside().into(touchImageView)}

        backButton.setOnClickListener { mediaViewInterface.onBackClick() }
    }

    override fun onDetach() {
        super.onDetach()
        mediaViewInterface.setStatusAndNavigationBarColor(false)

    }
}

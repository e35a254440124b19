/*
 * Loads an image or a video frame into an ImageView with Glide, center-cropping or fitting it and
 * rounding its corners. The MIME-type overload chooses how: blank or image types load normally,
 * video types request a single frame, and any other type only logs a warning.
 */
package symerio.instaspacer.extensions

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber

fun ImageView.load(path: String?,
                   fitCrop: Boolean = true,
                   cornerType: CornerType = CornerType.ALL,
                   corner: Float = 6F,
                   firstFrame: Boolean = false) {
  if (path == null) {
    // Resource id 0 clears the current image when the path is null.
    setImageResource(0)
    return
  }
  val rc = when (cornerType) {
    // Glide orders the radii top-left, top-right, bottom-right, bottom-left, so LEFT rounds only
    // the two left corners.
    CornerType.LEFT -> GranularRoundedCorners(corner, 0F, 0F, corner)
    CornerType.ALL -> GranularRoundedCorners(corner, corner, corner, corner)
  }
  val transformation: Transformation<Bitmap> =
    if (fitCrop) MultiTransformation(CenterCrop(), rc)
    else MultiTransformation(FitCenter(), rc)

  val builder = RequestOptions()

  // frame takes microseconds, so 1000 * 10 asks for the frame 10,000 µs (10 ms) into the video.
  if (firstFrame) builder.frame(1000 * 10)

  Glide.with(this)
    .load(path)
    .transform(transformation)
    .apply(builder)
    .into(this)
}

fun ImageView.load(path: String?,
                   mimeType: String?,
                   cornerType: CornerType = CornerType.ALL) = when {
  mimeType.isNullOrBlank() -> load(path, cornerType = cornerType)
  // This branch is reached only for non-blank types, so mimeType is non-null here.
  mimeType.matches(Regex("image/.*")) -> load(path, cornerType = cornerType)
  mimeType.matches(Regex("video/.*")) -> load(path, cornerType = cornerType, firstFrame = true)
  else -> Timber.w("Mime Type $mimeType for path $path can't be supported")
}

/*
 * Activity helpers for picking photos or videos and handing media to the Instagram app.
 * mediaPicker opens a chooser whose result arrives under the given request id.
 * shareMediaWithInstagram checks the MIME type and passes the file to shareMedia, which builds a
 * shareable URI and targets Instagram's package. isInstagramInstalled lets callers check for the
 * app before starting these intents.
 */
package symerio.instaspacer.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import symerio.instaspacer.R
import java.io.File

fun FragmentActivity.mediaPicker(requestId: Int) {
  val intent = Intent()
  intent.type = "*/*"
  intent.action = Intent.ACTION_PICK
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
  }
  startActivityForResult(Intent.createChooser(intent, getString(R.string.add_photo_video)), requestId)
}

fun FragmentActivity.shareMediaWithInstagram(type: String, mediaPath: String) {
  val share = Intent(Intent.ACTION_SEND)
  share.type = type

  // Both branches do the same thing; a type starting with neither video nor image throws.
  when {
    type.startsWith("video") -> shareMedia(share, mediaPath)
    type.startsWith("image") -> shareMedia(share, mediaPath)
    else -> throw RuntimeException()
  }
}

private fun FragmentActivity.shareMedia(share: Intent, mediaPath: String) {
  val file = File(mediaPath.replace("file://", ""))
  // From Android N on, a FileProvider content URI with read and write grants is used, because file
  // URIs can no longer be exposed to other apps there.
  val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    FileProvider.getUriForFile(applicationContext, "io.pointview.instabreak.provider", file)
  else Uri.fromFile(file)
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    share.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
  }
  share.putExtra(Intent.EXTRA_STREAM, uri)
  share.setPackage("com.instagram.android")
  startActivity(share)
}


fun FragmentActivity.shareByCopyWithInstagram() {
  val intent = Intent()
  intent.setPackage("com.instagram.android")
  startActivity(intent)
}

fun FragmentActivity.isInstagramInstalled(): Boolean {
  return isPackageInstalled("com.instagram.android")
}
private fun FragmentActivity.isPackageInstalled(packagename: String): Boolean {
  val pm = packageManager
  try {
    // The lookup throws NameNotFoundException when the package is absent, and that case maps to
    // false.
    pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
  } catch (e: PackageManager.NameNotFoundException) {
    return false
  }

  return true
}

package symerio.instaspacer.extensions

import android.net.Uri
import java.io.File

/**
 * Reads the content behind a Uri as bytes or as a local File.
 */
interface UriConverter {
  fun byteArray(uri: Uri): ByteArray?
  fun file(uri: Uri): File
}

/*
 * Reads the content behind a Uri through the content resolver. byteArray returns the bytes, or
 * null when no stream opens; file copies the content into a new file in the cache directory with a
 * random UUID name.
 */
package symerio.instaspacer.extensions

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID

class ImageUriConverter(private val context: Context) : UriConverter {
  override fun byteArray(uri: Uri): ByteArray? = context.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }

  override fun file(uri: Uri): File {
    val fileName = UUID.randomUUID().toString()
    val file = File(context.cacheDir.absolutePath, fileName)

    // Unlike byteArray, a null stream here throws instead of returning null.
    context.contentResolver.openInputStream(uri)!!.use { input ->
      file.outputStream().use { output -> input.copyTo(output) }
    }
    return file
  }
}

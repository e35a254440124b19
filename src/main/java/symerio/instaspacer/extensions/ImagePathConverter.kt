package symerio.instaspacer.extensions

import java.io.File
import kotlin.io.readBytes

class ImagePathConverter : PathConverter {
  override fun byteArray(path: String): ByteArray = file(path).readBytes()
  override fun fileName(path: String): String = file(path).name
  override fun file(path: String): File = File(path.substringAfter("file://"))
}

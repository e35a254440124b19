/*
 * Contract for turning a path string into a File, its file name, or its full contents as bytes.
 */
package symerio.instaspacer.extensions

import java.io.File

interface PathConverter {
  fun byteArray(path: String): ByteArray
  fun file(path: String): File
  fun fileName(path: String): String
}

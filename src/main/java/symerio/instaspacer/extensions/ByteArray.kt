/*
 * Byte array helpers: uppercase hex text with two digits per byte, and decoding the whole array as
 * a Bitmap.
 */
package symerio.instaspacer.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory

fun ByteArray.toHex(separator: String = ""): String =
        joinToString(separator) {
            // For example, bytes 0x0A and 0xFF with separator ":" give "0A:FF".
            eachByte -> "%02X".format(eachByte)
        }

fun ByteArray.toBitmap(): Bitmap =
        BitmapFactory.decodeByteArray(this, 0, size)

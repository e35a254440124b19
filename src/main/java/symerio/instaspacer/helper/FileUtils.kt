package symerio.instaspacer.helper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Resolves a picked media Uri to the file path behind it.
 */
class FileUtils(private val context: Context) {

    /**
     * A file: Uri gives its own path; a content: Uri the path its provider reports in the
     * MediaStore data column. Null when there is none.
     */
    fun getPath(uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst()) it.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
        else -> null
    }
}

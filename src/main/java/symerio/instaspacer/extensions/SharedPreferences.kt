package symerio.instaspacer.extensions

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * Perform action with [SharedPreferences.Editor] and apply changes
 */
inline fun SharedPreferences.apply(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    operation(editor)
    // apply writes to disk asynchronously and returns immediately.
    editor.apply()
}

/**
 * Perform action with [SharedPreferences.Editor] and commit changes
 */
@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.commit(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    operation(editor)
    // commit blocks until the write finishes, and its success result is discarded.
    editor.commit()
}

/**
 * Save a String (or null), Int, Boolean, Float or Long value; other types are ignored
 */
operator fun SharedPreferences.set(key: String, value: Any?) {
    // A null value matches the String? branch first, so it is passed to putString.
    when (value) {
        is String? -> apply { putString(key, value) }
        is Int -> apply { putInt(key, value) }
        is Boolean -> apply { putBoolean(key, value) }
        is Float -> apply { putFloat(key, value) }
        is Long -> apply { putLong(key, value) }
    }
}

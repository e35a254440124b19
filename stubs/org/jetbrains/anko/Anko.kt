// Stands for anko-commons (org.jetbrains.anko), which no registry here serves: only the members the
// app calls, as Context/TextView extensions over the plain Android API.
package org.jetbrains.anko

import android.app.ActivityManager
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf

val Context.clipboardManager: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

/** Opens [url] in whatever handles ACTION_VIEW; false when nothing does. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).apply { if (params.isNotEmpty()) putExtras(bundleOf(*params)) }

inline fun <reified T : Service> Context.startService(vararg params: Pair<String, Any?>): ComponentName? =
    startService(intentFor<T>(*params))

inline fun <reified T : Service> Context.stopService(vararg params: Pair<String, Any?>): Boolean =
    stopService(intentFor<T>(*params))

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

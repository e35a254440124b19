/*
 * Checks email syntax and parses strings into Uri values.
 */
package symerio.instaspacer.extensions

import android.net.Uri
import android.util.Patterns

fun String.isEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.toFileUri(): Uri = Uri.parse("file://$this")
fun String.toUri(): Uri = Uri.parse(this)

/*
 * Wraps an intent in a system chooser showing the given title.
 */
package symerio.instaspacer.extensions

import android.content.Intent

fun Intent.asChooser(title: CharSequence): Intent = Intent.createChooser(this, title)

/*
 * Provides TextView helpers that render HTML on any API level and limit input by replacing the
 * input type, key listener or filter array. setMaxLength and setOnlyUppercase each overwrite the
 * whole filter array, so calling both keeps only the last filter.
 */
package symerio.instaspacer.extensions

import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.TextView

/**
 * TextView Extension Methods
 */

fun TextView.setHtml(html: String, flags: Int = 0) {
    // The flags overload exists only from Nougat, so older devices drop the flags.
    if (isNougatPlus()) {
        text = Html.fromHtml(html, flags)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(html)
    }
}

fun TextView.setMaxLength(length: Int) {
    filters = arrayOf(InputFilter.LengthFilter(length))
}

fun TextView.setOnlyNumbers(symbols: String = "0123456789"){
    inputType = InputType.TYPE_CLASS_NUMBER
    keyListener = DigitsKeyListener.getInstance(symbols)
}

fun TextView.setOnlyUppercase() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    filters = arrayOf(InputFilter.AllCaps())
}

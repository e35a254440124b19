/*
 * A serializable rating with comment, stamped with the time, language and device details.
 */
package symerio.instaspacer.Model

import android.os.Build

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

data class Review (
    var raiting: Int,
    var comment: String,
    var time: String,
    var language: String,
    var app: String,
    var android: String,
    var model: String
): Serializable
{
    // With no arguments, the rating is 0, the comment is "-", and the other fields are read from
    // the device at this moment.
    constructor(): this (0, "-", Calendar.getInstance().time.toString(), Locale.getDefault().displayLanguage, 150.toString(), Build.VERSION.SDK_INT.toString(), Build.MANUFACTURER + " " + Build.MODEL)
}

package symerio.instaspacer.helper

import android.content.res.Resources

// Handy extensions for converting dp values to pixels
fun Int.toPx(): Int =
        (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Keeps the fraction; Int.toPx truncates, so 10dp at 2.75 gives 27.
 */
fun Double.toPx(): Double =
        (this * Resources.getSystem().displayMetrics.density)

/*
 * Reads the default display into a new Point. screenSize includes system decorations such as the
 * navigation bar, while windowSize leaves them out.
 */
package symerio.instaspacer.extensions

import android.graphics.Point
import android.view.WindowManager

/**
 * WindowManager Extension Methods
 */

val WindowManager.screenSize: Point
    get() {
        val point = Point()
        defaultDisplay.getRealSize(point)
        return point
    }

val WindowManager.windowSize: Point
    get() {
        val point = Point()
        defaultDisplay.getSize(point)
        return point
    }

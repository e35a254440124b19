/*
 * Adds View helpers to reach contexts, set visibility one way, and show snackbars. Each snackbar
 * helper creates, shows and returns the Snackbar, so callers can dismiss it or add callbacks after
 * it is already visible.
 */
package symerio.instaspacer.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * View Extension Methods
 */

inline val View.appContext: Context get() = context.applicationContext

/**
 * Follows the baseContext chain one wrapper at a time and returns the first Activity it meets. It
 * returns null when a non-wrapper context, such as the application, ends the chain first.
 */
inline val View.parentActivity: Activity?
    get() {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }

        return null
    }

// Setting false leaves the visibility unchanged
var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        // Only a true value changes anything, so these properties cannot hide or show a view back.
        // For example, setting isGone to false on a gone view leaves it gone, and it has to be
        // switched with isVisible.
        if (value && !isGone) {
            this.visibility = View.GONE
        }
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        if (value && !isInvisible) {
            this.visibility = View.INVISIBLE
        }
    }

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        if (value && !isVisible) {
            this.visibility = View.VISIBLE
        }
    }

fun View.longSnackbar(message: CharSequence): Snackbar {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_LONG)

    snack.show()

    return snack
}

fun View.longSnackbar(message: CharSequence, actionText: CharSequence, action: (View) -> Unit): Snackbar {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    // The Kotlin lambda is adapted to the click listener, so the action gets the clicked action
    // view.
    snack.setAction(actionText) { v: View -> action.invoke(v) }

    snack.show()

    return snack
}

fun View.snackbar(message: CharSequence): Snackbar {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    snack.show()

    return snack
}

fun View.snackbar(message: CharSequence, actionText: CharSequence, action: (View) -> Unit): Snackbar {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    snack.setAction(actionText) { v: View -> action.invoke(v) }

    snack.show()

    return snack
}

/*
 * Custom snackbar content view: a ConstraintLayout that inflates the snack_bar layout into itself
 * and implements ContentViewCallback with no animations of its own.
 */
package symerio.instaspacer.Style

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import symerio.instaspacer.R
import com.google.android.material.snackbar.ContentViewCallback

class SnackBarView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        View.inflate(context, R.layout.snack_bar, this)
        // Lets the inflated children draw into this view's padding rather than being clipped at
        // it.
        clipToPadding = false
    }

    /**
     * Empty hooks, so the content itself does not animate in or out.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}

// Stands for the codemybrainsout rating dialog (the served 1.0.8 is built on the pre-AndroidX support
// library): a dialog with a title and a five-star bar. The positive button takes the chosen rating: at
// or above the threshold it goes to onThresholdCleared, below it the dialog turns into the feedback
// form, whose submit hands the text to onFormSubmitted.
// onRatingSelected hears every rating chosen. The negative button closes the dialog. With session(n)
// it shows on every n-th show().
package com.codemybrainsout.ratingdialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

class RatingDialog private constructor(private val builder: Builder) : AppCompatDialog(builder.context) {

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
    private val ratingBar = RatingBar(context).apply {
        numStars = 5
        stepSize = 1f
        builder.ratingBarColor?.let { progressTintList = ColorStateList.valueOf(color(it)) }
        setOnRatingBarChangeListener { _, rating, _ ->
            builder.ratingDialogListener?.onRatingSelected(rating, rating >= builder.threshold)
        }
    }

    init {
        setContentView(content)
        showRating()
    }

    private fun color(@ColorRes id: Int) = ContextCompat.getColor(context, id)

    private fun text(value: String?, @ColorRes colorRes: Int? = null) = TextView(context).apply {
        text = value
        textSize = 18f
        colorRes?.let { setTextColor(color(it)) }
    }

    private fun button(value: String?, @ColorRes colorRes: Int?, onClick: () -> Unit) = Button(context).apply {
        text = value
        colorRes?.let { setTextColor(color(it)) }
        setOnClickListener { onClick() }
    }

    private fun row(vararg buttons: Button) = LinearLayout(context).apply {
        buttons.forEach { addView(it) }
    }

    private fun showRating() {
        content.removeAllViews()
        content.addView(text(builder.title, builder.titleTextColor))
        content.addView(ratingBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(row(
            button(builder.negativeText, builder.negativeTextColor) { dismiss() },
            button(builder.positiveText, builder.positiveTextColor) { onRated(ratingBar.rating) }
        ))
    }

    private fun onRated(rating: Float) {
        if (rating <= 0f) return
        if (rating >= builder.threshold) {
            // When no threshold-cleared listener is set, this stub does nothing and leaves the
            // dialog open, unlike the library, which then opens the store page by default.
            builder.thresholdClearedListener?.onThresholdCleared(this, rating, true)
        } else {
            showForm()
        }
    }

    private fun showForm() {
        content.removeAllViews()
        val feedback = EditText(context).apply { hint = builder.formHint }
        content.addView(text(builder.formTitle, builder.titleTextColor))
        content.addView(feedback)
        content.addView(row(
            button(builder.formCancelText, builder.negativeTextColor) { dismiss() },
            button(builder.formSubmitText, builder.positiveTextColor) {
                val text = feedback.text.toString().trim()
                if (text.isEmpty()) {
                    feedback.error = builder.formHint ?: ""
                } else {
                    builder.formListener?.onFormSubmitted(text)
                    dismiss()
                }
            }
        ))
    }

    /** Shows on every [Builder.session]-th call, counted across app starts. */
    override fun show() {
        val prefs = context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE)
        val count = prefs.getInt("session_count", 0) + 1
        prefs.edit().putInt("session_count", count).apply()
        if (count % builder.session == 0) super.show()
    }

    class Builder(internal val context: Context) {
        internal var session = 1
        internal var threshold = 1
        internal var title: String? = null
        internal var positiveText: String? = null
        internal var negativeText: String? = null
        internal var formTitle: String? = null
        internal var formHint: String? = null
        internal var formSubmitText: String? = null
        internal var formCancelText: String? = null
        internal var titleTextColor: Int? = null
        internal var positiveTextColor: Int? = null
        internal var negativeTextColor: Int? = null
        internal var ratingBarColor: Int? = null
        internal var thresholdClearedListener: RatingThresholdClearedListener? = null
        internal var ratingDialogListener: RatingDialogListener? = null
        internal var formListener: RatingDialogFormListener? = null

        interface RatingThresholdClearedListener {
            fun onThresholdCleared(ratingDialog: RatingDialog, rating: Float, thresholdCleared: Boolean)
        }

        interface RatingDialogListener {
            fun onRatingSelected(rating: Float, thresholdCleared: Boolean)
        }

        interface RatingDialogFormListener {
            fun onFormSubmitted(feedback: String)
        }

        fun session(session: Int) = apply { this.session = session.coerceAtLeast(1) }
        fun threshold(threshold: Int) = apply { this.threshold = threshold }
        fun title(title: String) = apply { this.title = title }
        fun titleTextColor(@ColorRes color: Int) = apply { titleTextColor = color }
        fun positiveButtonText(text: String) = apply { positiveText = text }
        fun negativeButtonText(text: String) = apply { negativeText = text }
        fun positiveButtonTextColor(@ColorRes color: Int) = apply { positiveTextColor = color }
        fun negativeButtonTextColor(@ColorRes color: Int) = apply { negativeTextColor = color }
        fun formTitle(text: String) = apply { formTitle = text }
        fun formHint(text: String) = apply { formHint = text }
        fun formSubmitText(text: String) = apply { formSubmitText = text }
        fun formCancelText(text: String) = apply { formCancelText = text }
        fun ratingBarColor(@ColorRes color: Int) = apply { ratingBarColor = color }
        /**
         * This stub ignores the URL, whereas the library keeps it as the store page to open once
         * the threshold is cleared.
         */
        fun playstoreUrl(url: String) = this
        fun onThresholdCleared(listener: RatingThresholdClearedListener) = apply { thresholdClearedListener = listener }
        fun onRatingChanged(listener: RatingDialogListener) = apply { ratingDialogListener = listener }
        fun onRatingBarFormSumbit(listener: RatingDialogFormListener) = apply { formListener = listener }
        fun build() = RatingDialog(this)
    }
}

/*
 * Formats timestamps relative to today, sends Firebase Analytics events, and offers static helpers
 * for hashtag counting, screen metrics, the soft keyboard, outgoing intents and toasts. The
 * instance methods take a Context on each call. The companion helpers start activities and build
 * toasts from MainApplication.appContext, and they add FLAG_ACTIVITY_NEW_TASK to each intent they
 * launch. openBrowser and sendText catch any exception, log it under symerioError and report it
 * through showMessage, while shareText does not catch.
 */
package symerio.instaspacer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import symerio.instaspacer.MainApplication
import symerio.instaspacer.R

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class Utility
{
    // Picks a label by comparing year and day of year in the default time zone. Today gives the
    // today string plus HH:mm, and yesterday gives the yesterday string plus HH:mm. Any other
    // moment, earlier or later, gives something like 05 March, 09:30.
    fun convertLongToTime(ctx: Context, time: Long): String
    {
        val calCurrent = Calendar.getInstance()
        val calLong = Calendar.getInstance()
        calLong.setTimeInMillis(time)

        // Subtracting a day through Calendar also rolls the year back, so on 1 January an item
        // from 31 December still counts as yesterday.
        val calYesterday = Calendar.getInstance()
        calYesterday.add(Calendar.DATE, -1)

        if(calLong.get(Calendar.YEAR) == calCurrent.get(Calendar.YEAR) && calLong.get(Calendar.DAY_OF_YEAR) == calCurrent.get(Calendar.DAY_OF_YEAR))
        {
            val outputFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            return ctx.resources.getString(R.string.today) + ", " + outputFormatter.format(calLong.getTime())
        }
        else if (calLong.get(Calendar.YEAR) == calYesterday.get(Calendar.YEAR) && calLong.get(Calendar.DAY_OF_YEAR) == calYesterday.get(Calendar.DAY_OF_YEAR))
        {
            val outputFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            return ctx.resources.getString(R.string.yesterday) + ", " + outputFormatter.format(calLong.getTime())
        }
        else
        {
            val outputFormatter = SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault())
            return  outputFormatter.format(calLong.getTime())
        }
    }

    // Logs an event named by value with no parameters.
    fun googleEvent(ctx: Context, value: String)
    {
        val firebase = FirebaseAnalytics.getInstance(ctx)
        firebase.logEvent(value, Bundle())
    }

    // Works like googleEvent but attaches the text under the parameter key comment.
    fun googleComment(ctx: Context, value: String, comment: String)
    {
        val firebase = FirebaseAnalytics.getInstance(ctx)
        val bundle = Bundle()
        bundle.putString("comment", comment)
        firebase.logEvent(value, bundle)
    }

    fun googleEventWithBundle(ctx: Context, value: String, bundle: Bundle)
    {
        val firebase = FirebaseAnalytics.getInstance(ctx)
        firebase.logEvent(value, bundle)
    }

    companion object
    {
        // Returns how many of 30 hashtags remain. Each # followed by non-whitespace counts once,
        // so "#a #b" gives 28, a lone # counts nothing, and more than 30 tags give a negative
        // result.
        fun getHashtagsCount(text: String): Int {
            val MY_PATTERN = "#(\\S+)"
            val p = Pattern.compile(MY_PATTERN)
            var hashCount = 30
            val m = p.matcher(text)
            while (m.find()) {
                hashCount--
            }
            return hashCount
        }

        // Gives the pixels hidden from the app as real height minus usable height, so 2340 and
        // 2214 give 126. A null activity or display gives 0.
        fun getNavigationBarHeight(activity: Activity?): Int {
            var result = 0
            if (activity != null) {
                val metrics = DisplayMetrics()
                val defaultDisplay: Display? = activity.windowManager?.defaultDisplay
                defaultDisplay?.getRealMetrics(metrics)

                // get the real dimensions of the screen
                val realHeight = metrics.heightPixels
                // The same metrics object is refilled here, so realHeight has to be read before
                // this call.
                defaultDisplay?.getMetrics(metrics)
                val usableHeight = metrics.heightPixels
                result = (realHeight - usableHeight)
            }
            return result
        }

        // Uses the focused view's window token, so with no focused view nothing is hidden.
        fun hideKeyboard(activity: Activity?)
        {

            if (activity != null)
            {
                if (activity.currentFocus != null)
                {
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.currentFocus!!.getWindowToken(), 0)
                }
            }
        }

        fun openBrowser(url: String)
        {
            if (TextUtils.isEmpty(url))
            {
                return
            }
            try {
                var link = url
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://$link"
                }
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(link)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MainApplication.appContext.startActivity(i)
            }
            catch (e: java.lang.Exception) {
                Log.e("symerioError", "" + e)
                Utility.showMessage(R.string.has_error_occurred)
            }
        }

        // The result is truncated to Int. At density 2.75, 550 px gives 200.
        fun pxToDp(px: Int): Int {
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        // Opens an email composer through a SENDTO intent with mailto: data. The body and
        // recipient are added only when non-empty, and the recipient is wrapped in an array as
        // EXTRA_EMAIL expects.
        fun sendText(body: String?, email: String?) {
            try {
                val i = Intent()
                i.action = Intent.ACTION_SENDTO
                i.data = Uri.parse("mailto:")
                if (!TextUtils.isEmpty(body)) {
                    i.putExtra(Intent.EXTRA_TEXT, body)
                }
                if (!TextUtils.isEmpty(email)) {
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MainApplication.appContext.startActivity(i)
            }
            catch (e: java.lang.Exception) {
                Log.e("symerioError", "" + e)
                Utility.showMessage(R.string.has_error_occurred)
            }
        }

        // Wraps a plain-text SEND in a chooser titled with send_via. The flag goes on the chooser,
        // because the chooser is what gets started.
        fun shareText(body: String?) {
            var intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            if (!TextUtils.isEmpty(body)) {
                intent.putExtra(Intent.EXTRA_TEXT, body)
            }
            intent.setType("text/plain")
            intent = Intent.createChooser(intent, MainApplication.appContext.getString(R.string.send_via))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MainApplication.appContext.startActivity(intent)
        }

        // Requests the keyboard only for the currently focused view. SHOW_IMPLICIT marks the
        // request as not coming directly from the user.
        fun showKeyboard(activity: Activity?)
        {

            if (activity != null)
            {
                if (activity.currentFocus != null) {
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
                }
            }

        }

        fun showMessage(textId: Int)
        {
            showMessage(MainApplication.appContext.getString(textId))
        }

        fun showMessage(text: String)
        {
            val toast = Toast.makeText(MainApplication.appContext, text, Toast.LENGTH_LONG)

            // The toast may have no view, so the white text and rounded background are applied
            // only when a view is present; the long toast is shown either way.
            val view: View? = toast.view
            val textView = view?.findViewById(android.R.id.message) as TextView?
            textView?.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.white_color))
            view?.background = MainApplication.appContext.resources.getDrawable(R.drawable.border_radius)
            toast.show()
        }
    }
}

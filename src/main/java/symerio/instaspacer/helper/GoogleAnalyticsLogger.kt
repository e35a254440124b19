/*
 * Sends events to Firebase Analytics, looking up the FirebaseAnalytics instance for the stored
 * context on every call; the three methods differ only in the parameter Bundle they attach.
 */
package symerio.instaspacer.helper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleAnalyticsLogger(private val context: Context) : AnalyticsLogger {
    override fun googleEventWithBundle(value: String, bundle: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(value, bundle)
    }

    override fun googleEvent(value: String) {
        FirebaseAnalytics.getInstance(context).logEvent(value, Bundle())
    }

    override fun googleComment(value: String, comment: String) {
        val bundle = Bundle()
        bundle.putString("comment", comment)
        FirebaseAnalytics.getInstance(context).logEvent(value, bundle)
    }
}

/*
 * Declares three calls taking a value string, one adding a comment string and one a Bundle.
 */
package symerio.instaspacer.helper

import android.os.Bundle

interface AnalyticsLogger {
    fun googleComment(value: String, comment: String)
    fun googleEvent(value: String)
    fun googleEventWithBundle(value: String, bundle: Bundle)
}

/*
 * Declares event logging with optional string details, plus setting and clearing named string
 * properties.
 */
package symerio.instaspacer.helper

interface AnotherAnalyticsLogger {
    fun logEvent(name: String, details: Map<String, String>? = null)
    fun setProperty(name: String, value: String)
    fun clearProperty(name: String)
}

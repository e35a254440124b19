/*
 * Forwards analytics calls to an AmplitudeClient, sending events through logEvent and user
 * properties as Identify set or unset operations through identify.
 */
package symerio.instaspacer.helper

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONObject

class AmplitudeAnalyticsLogger constructor(private val client: AmplitudeClient) : AnotherAnalyticsLogger {
    override fun logEvent(name: String, details: Map<String, String>?) {
        // Any non-null map, even an empty one, becomes a JSONObject of string pairs; a null map
        // takes the elvis branch and logs the bare name.
        details?.let { map ->
            JSONObject().also { json ->
                map.forEach { (key, value) -> json.put(key, value) }
            }.let { jsonObject ->
                client.logEvent(name, jsonObject)
            }
        } ?: client.logEvent(name)
    }

    override fun setProperty(name: String, value: String) {
        Identify().set(name, value).let { client.identify(it) }
    }

    override fun clearProperty(name: String) {
        client.identify(Identify().unset(name))
    }
}

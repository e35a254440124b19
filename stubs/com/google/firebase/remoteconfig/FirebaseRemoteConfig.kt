// Stands for Firebase Remote Config (the served one needs a Firebase project's keys to start, and no
// config server is here): values come from the defaults XML given to setDefaultsAsync
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>); fetchAndActivate fails, as with no
// network, and leaves the defaults active.
package com.google.firebase.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    /**
     * This stub ignores the settings, whereas the library applies them, such as the minimum fetch
     * interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = applicationContext().resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        val parsed = HashMap<String, String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    tag = null
                    if (parser.name == "entry") {
                        if (key != null) parsed[key] = value ?: ""
                        key = null
                        value = null
                    }
                }
            }
        }
        parser.close()
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("No Remote Config server to fetch from; the defaults stay active"))

    fun getValue(key: String): FirebaseRemoteConfigValue =
        ConfigValue(synchronized(defaults) { defaults[key] })

    private class ConfigValue(private val value: String?) : FirebaseRemoteConfigValue {
        // Here a value that is not a whole number gives 0, whereas the library's asLong throws
        // IllegalArgumentException; a missing key gives 0 in both.
        override fun asLong() = value?.toLongOrNull() ?: 0L
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** The running application, as Firebase would have it from its own start-up provider. */
        @SuppressLint("PrivateApi")
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

interface FirebaseRemoteConfigValue {
    fun asLong(): Long
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings()
    }
}

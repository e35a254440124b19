/*
 * Captures the session cookie from each response into PrefManager.sid, where
 * CookieSetterInterceptor reads it for later requests.
 */
package symerio.instaspacer.network

import symerio.instaspacer.helper.PrefManager

import okhttp3.Interceptor
import okhttp3.Response

class CookieSaverInterceptor(private val prefManager: PrefManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        var cookie: String? = response.header("Set-Cookie")
        cookie = cookie?.let { if(it.contains("connect.sid")) it else null}
        cookie?.let {
            // Keeps only the name=value pair, so "connect.sid=abc; Path=/" is stored as
            // "connect.sid=abc".
            val sid = it.split(";")[0]
            prefManager.sid = sid
        }
        return response
    }
}

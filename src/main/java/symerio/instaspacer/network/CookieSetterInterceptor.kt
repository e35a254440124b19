/*
 * Adds the stored sid to each outgoing request as a Cookie header. With no stored sid, the request
 * is sent unchanged.
 */
package symerio.instaspacer.network

import symerio.instaspacer.helper.PrefManager

import okhttp3.Interceptor
import okhttp3.Response

class CookieSetterInterceptor(private val prefManager: PrefManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        prefManager.sid?.let {
            builder.addHeader("Cookie", it)
        }
        return chain.proceed(builder.build())
    }
}

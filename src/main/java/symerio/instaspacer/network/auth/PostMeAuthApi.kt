/*
 * Retrofit endpoint that sends a Google ID token to the server and gets back a session response
 * whose payload type is left open.
 */
package symerio.instaspacer.network.auth

import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.auth.request.CookieSessionRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface PostMeAuthApi {
    @POST("auth/google/token")
    suspend fun getCookieSession(@Body request: CookieSessionRequest): BaseResponse<*>
}

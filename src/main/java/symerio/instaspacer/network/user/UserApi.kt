/*
 * Retrofit call that suspends on a GET to the user path and returns a UserDTO inside a
 * BaseResponse.
 */
package symerio.instaspacer.network.user

import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.user.response.UserDTO

import retrofit2.http.GET

interface UserApi {
    @GET("user")
    suspend fun getUser(): BaseResponse<UserDTO>
}

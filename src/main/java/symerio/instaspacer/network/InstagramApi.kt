/*
 * Declares the Retrofit call that fetches a user's feed by username, plus three fixed message
 * strings.
 */
package symerio.instaspacer.network

import retrofit2.http.GET
import retrofit2.http.Path

interface InstagramApi {

    companion object{
        const val NON_EXISTENT_ACCOUNT = "Can't get feed. Maybe an account with this username doesn't exist."
        const val EMPTY_ACCOUNT_FEED = "No posts in a feed."
        const val PRIVATE_ACCOUNT = "This account is private."

    }

    /**
     * The username fills the relative path. The reply is parsed into the BaseResponse envelope.
     */
    @GET("{username}")
    suspend fun getInstagramFeed(
        @Path("username") userName:String
    ) : BaseResponse<InstagramFeedDTO>
}

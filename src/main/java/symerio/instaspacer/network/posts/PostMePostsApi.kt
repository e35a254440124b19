/*
 * Retrofit suspend endpoints for the server's posts: listing them, creating, deleting and editing
 * their text, and adding or removing attached media, plus a raw file download. Calls that send
 * text or files go as multipart forms, and most replies come wrapped in BaseResponse, with a
 * PostDTO payload where a post is returned.
 */
package symerio.instaspacer.network.posts

import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.posts.response.PostDTO

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface PostMePostsApi {

    @GET("items")
    suspend fun getPosts(): BaseResponse<List<PostDTO>>

    @Multipart
    @POST("items")
    suspend fun createPost(
        @Part("text") text: RequestBody,
        @Part files: List<MultipartBody.Part>? = null
    ): BaseResponse<PostDTO>

    @Multipart
    @POST("items/{id}/media")
    suspend fun addMedia(
        @Path("id") postId: Int,
        @Part files: List<MultipartBody.Part>
    ): BaseResponse<PostDTO>

    @DELETE("items/{id}/media/{fileName}")
    suspend fun deleteMedia(
        @Path("id") postId: Int,
        @Path("fileName") fileName: String
    ): BaseResponse<*>

    @DELETE("items/{id}")
    suspend fun delete(
        @Path("id") postId: Int,
    ): BaseResponse<*>

    @Multipart
    @POST("items/{id}/text")
    suspend fun updateText(
        @Path("id") postId: Int,
        @Part("text") text: RequestBody
    ) : BaseResponse<PostDTO>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}

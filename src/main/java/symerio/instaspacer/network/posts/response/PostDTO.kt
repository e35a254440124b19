/*
 * Gson model for one post as the server returns it; text and media may be null, and the created
 * and updated times arrive as OffsetDateTime values.
 */
package symerio.instaspacer.network.posts.response

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class PostDTO(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val text: String?,
    val media: List<MediaDTO>?,
    val status: String,
    @SerializedName("created_at") val createdAt: OffsetDateTime,
    @SerializedName("updated_at") val updatedAt: OffsetDateTime
)

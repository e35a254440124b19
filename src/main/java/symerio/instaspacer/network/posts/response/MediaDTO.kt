/*
 * Gson model for one media entry, whose JSON fileName field becomes path.
 */
package symerio.instaspacer.network.posts.response

import com.google.gson.annotations.SerializedName

data class MediaDTO(
    @SerializedName("fileName") val path: String
)

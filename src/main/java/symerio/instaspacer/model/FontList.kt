/*
 * The Gson root object holding the font list read from the "fonts" key.
 */
package symerio.instaspacer.model

import com.google.gson.annotations.SerializedName

data class FontList
(
    @field:SerializedName("fonts") val fontList: List<Font>
)

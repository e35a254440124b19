/*
 * A Gson-read font with a name, a type and a string-to-string symbol map, plus two mutable flags
 * that default to false.
 */
package symerio.instaspacer.model

import com.google.gson.annotations.SerializedName

data class Font
(
    @field:SerializedName("name") val fontName: String,
    @field:SerializedName("type") val fontType: String,
    @field:SerializedName("symbols") val symbols: Map<String, String>,

    var isChecked: Boolean = false,
    var isHeader: Boolean = false
)

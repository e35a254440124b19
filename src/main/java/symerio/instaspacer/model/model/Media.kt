/*
 * Holds a media item's path and an optional type string.
 */
package symerio.instaspacer.model.model

data class Media(
    val path:String,
    val type:String?
)

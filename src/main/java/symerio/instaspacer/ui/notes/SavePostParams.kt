package symerio.instaspacer.ui.notes

import symerio.instaspacer.model.InstaItem

/**
 * Parameters for executing the [SaveInstaArticle].
 */
class SavePostParams(
    val newText: String,
    val mediaPath: String?,
    val mediaMimeType: String?,
    val article: InstaItem,
    val sync: Boolean = false
)

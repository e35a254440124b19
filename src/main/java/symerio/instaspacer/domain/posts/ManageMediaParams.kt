/*
 * Sealed base holding the media path, MIME type and owning post that ManageMedia acts on.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.model.InstaItem

sealed class ManageMediaParams(val path: String, val mimeType: String, val post: InstaItem)

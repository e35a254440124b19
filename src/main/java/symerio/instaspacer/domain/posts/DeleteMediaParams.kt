/*
 * Params marking a media item for removal; ManageMedia routes it to deleteMedia.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.model.InstaItem

class DeleteMediaParams(path: String, mimeType: String, post: InstaItem) :
    ManageMediaParams(path, mimeType, post)

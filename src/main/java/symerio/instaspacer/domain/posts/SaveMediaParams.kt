/*
 * Params marking a media item to be added; ManageMedia routes it to saveMedia.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.model.InstaItem

class SaveMediaParams(path: String, mimeType: String, post: InstaItem) :
    ManageMediaParams(path, mimeType, post)

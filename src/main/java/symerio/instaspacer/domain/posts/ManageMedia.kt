/*
 * Adds or removes a media file on a post through the posts repository, choosing the call by the
 * sealed params subtype, then logs an added or removed event tagged with the media type and
 * returns the post item the repository gave back.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.helper.AnalyticsLogger
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.ui.sync.PostsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ManageMedia @Inject constructor(
    private val postsRepository: PostsRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val amplitudeLogger: AnotherAnalyticsLogger,
    @IoDispatcher coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<ManageMediaParams, InstaItem>(coroutineDispatcher) {
    override suspend fun execute(params: ManageMediaParams): InstaItem {
        // Both whens are exhaustive with no else because ManageMediaParams is sealed, so a new
        // subtype must get a branch in each.
        val result = when (params) {
            is SaveMediaParams -> postsRepository.saveMedia(
                params.path,
                params.mimeType,
                params.post
            )
            is DeleteMediaParams -> postsRepository.deleteMedia(
                params.path,
                params.mimeType,
                params.post
            )
        }

        val eventName = when (params) {
            is SaveMediaParams -> {
                "Note_Media_added"
            }
            is DeleteMediaParams -> {
                "Note_Media_removed"
            }
        }

        // The type attribute is the top-level MIME type: "image/jpeg" gives "image", and a string
        // with no slash is kept whole. The event is sent only after the repository call returns,
        // so a call that throws logs nothing.
        amplitudeLogger.logEvent(
            eventName, mapOf(
                "type" to params.mimeType.substringBefore("/")
            )
        )

        return result
    }
}

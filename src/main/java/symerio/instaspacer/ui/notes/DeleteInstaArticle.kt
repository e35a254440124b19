/*
 * Use case for deleting a note, run on the UI dispatcher through SuspendUseCase, with the note id
 * as its parameter. It deletes the note in PostsRepository and logs the delete to both analytics
 * loggers. It then queues a sync of that id only when the stored login type is APPLE or GOOGLE and
 * the subscription status now held is Valid.
 */
package symerio.instaspacer.ui.notes

import symerio.instaspacer.di.UIDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.helper.AnalyticsLogger
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.SubscriptionStatus
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.PostsRepository
import symerio.instaspacer.ui.sync.auth.LoginType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Marks the note with the given id deleted; a signed-in subscriber's delete is queued for sync.
 */
class DeleteInstaArticle @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val amplitudeLogger: AnotherAnalyticsLogger,
    private val postsRepository: PostsRepository,
    private val prefManager: PrefManager,
    private val billingRepository: BillingRepository,
    @UIDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Int, Unit>(dispatcher) {

    override suspend fun execute(params: Int) {
        postsRepository.delete(params)
        analyticsLogger.googleEvent("Delete_text-Yes")
        amplitudeLogger.logEvent("Note_Delete_Yes")

        // This reads the latest value once instead of waiting. A status that is not Valid at this
        // moment counts as not subscribed, so no sync is queued.
        val isSubscribed = billingRepository.observeSubscribed().value is SubscriptionStatus.Valid
        val sidBy = prefManager.sidBy
        val noLoginProxy = sidBy == LoginType.APPLE || sidBy == LoginType.GOOGLE
        if (noLoginProxy && isSubscribed) {
            postsRepository.enqueueSyncPost(params)
        }
    }
}

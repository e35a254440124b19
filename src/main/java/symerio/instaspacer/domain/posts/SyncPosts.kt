/*
 * Enqueues a background post sync only when the user signed in with Apple or Google and holds a
 * valid subscription; otherwise it does nothing. It runs on the IO dispatcher through
 * SuspendUseCase.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.SubscriptionStatus
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.PostsRepository
import symerio.instaspacer.ui.sync.auth.LoginType
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SyncPosts @Inject constructor(
  private val postsRepository: PostsRepository,
  private val prefManager: PrefManager,
  private val billingRepository: BillingRepository,
  private val anotherAnalyticsLogger: AnotherAnalyticsLogger,
  @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

  override suspend fun execute(params: Unit) {
    // The subscription stream is read once at call time, so any status other than Valid at that
    // moment skips the sync.
    val isSubscribed = billingRepository.observeSubscribed().value is SubscriptionStatus.Valid
    val sidBy = prefManager.sidBy
    if ((sidBy == LoginType.APPLE || sidBy == LoginType.GOOGLE) && isSubscribed) {
      postsRepository.enqueueSyncPosts()
      // The success event is logged as soon as the sync is enqueued, not when it finishes.
      anotherAnalyticsLogger.logEvent("List_Sync_Succeeded")
    }
  }
}

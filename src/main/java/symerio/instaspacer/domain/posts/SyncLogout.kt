/*
 * Logs the user out on the IO dispatcher. It signs out through the token repository, clears the
 * stored session identifiers, email and last-sync time, and deletes all stored posts. It then logs
 * a logout event and clears the Email analytics property.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.ui.sync.PostsRepository
import symerio.instaspacer.ui.sync.TokenRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SyncLogout @Inject constructor(
  private val prefManager: PrefManager,
  private val postsRepository: PostsRepository,
  private val tokenRepository: TokenRepository,
  private val analyticsLogger: AnotherAnalyticsLogger,
  @IoDispatcher coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
  override suspend fun execute(params: Unit) {
    tokenRepository.launchSignOut()
    // With sidBy null, SyncPosts no longer enqueues syncs, because it requires APPLE or GOOGLE.
    prefManager.sid = null
    prefManager.sidBy = null
    prefManager.email = null
    prefManager.setLastSynced(null)
    postsRepository.deleteAll()
    analyticsLogger.logEvent("Profile_Logout")
    analyticsLogger.clearProperty("Email")
  }

}

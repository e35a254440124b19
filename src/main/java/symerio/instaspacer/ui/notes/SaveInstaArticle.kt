/*
 * Saves a note's edited text. It checks the optional media type, stamps the save time, and either
 * inserts a new note or marks an existing one for update. It then logs analytics and may queue the
 * note for backend sync. It runs on the injected UI dispatcher through SuspendUseCase, and it
 * changes and returns the same InstaItem object that was passed in the params.
 */
package symerio.instaspacer.ui.notes

import android.os.Bundle
import symerio.instaspacer.di.UIDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.helper.AnalyticsLogger
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.helper.SubscriptionStatus
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.PostsRepository
import symerio.instaspacer.ui.sync.auth.LoginType
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.threeten.bp.Instant
import timber.log.Timber

class SaveInstaArticle @Inject constructor(
    private val realmHelper: RealmHelper,
    private val analyticsLogger: AnalyticsLogger,
    private val amplitudeLogger: AnotherAnalyticsLogger,
    private val postsRepository: PostsRepository,
    private val billingRepository: BillingRepository,
    private val prefManager: PrefManager,
    @UIDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<SavePostParams, InstaItem>(dispatcher) {

    override suspend fun execute(params: SavePostParams): InstaItem {
        if (!params.mediaMimeType.isNullOrBlank()) {
            // A null or blank type skips the check; "image/png" passes, but "text/plain" throws.
            if (params.mediaMimeType.matches("image/.*|video/.*".toRegex()).not())
                throw IllegalArgumentException("Unknown media mime type ${params.mediaMimeType}")
        }
        val article = params.article
        article.text = params.newText
        // Read once here and reused by both branches below.
        val isNewPost = article.isNew

        // date holds epoch milliseconds, and updatedAt holds the ISO-8601 text of the same moment.
        article.date = Calendar.getInstance().timeInMillis
        article.updatedAt = Instant.now().toString()

        // The store is checked before adding, so an empty store means this note is the very first,
        // which gets its own analytics event.
        if (isNewPost && realmHelper.instaArticles.isEmpty()) {
            realmHelper.addInstaArticle(article)
            analyticsLogger.googleEvent("Create_1st_note")
        } else {
            if (isNewPost) {
                realmHelper.addInstaArticle(article)
                val bundle = Bundle()
                // The "num" parameter sends the id plus one as a string; for example, id 4 sends
                // "5".
                bundle.putString("num", (article.id + 1).toString())
                analyticsLogger.googleEventWithBundle("Create_note", bundle)
            } else {
                // an already synced post is marked for update
                if (article.syncAction == SyncAction.NONE.name) {
                    // A note that already has another pending sync action keeps it; only NONE is
                    // changed to UPDATE.
                    article.syncAction = SyncAction.UPDATE.name
                }
                postsRepository.update(article)
            }
        }

        Timber.v("00 article ${article.syncAction()} ${params.sync}")
        // sync post change call to backend if user is premium
        val isSubscribed = billingRepository.observeSubscribed().value is SubscriptionStatus.Valid
        val sidBy = prefManager.sidBy
        val noLoginProxy = sidBy == LoginType.APPLE || sidBy == LoginType.GOOGLE
        // All three conditions must hold, and because sync defaults to false, a note is queued
        // only when the caller asks for it.
        if (noLoginProxy && isSubscribed && params.sync) {
            // queue the post for syncing
            postsRepository.enqueueSyncPost(article.id)
        }
        return article
    }
}

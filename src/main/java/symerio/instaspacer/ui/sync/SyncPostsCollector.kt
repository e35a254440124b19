/*
 * Runs syncPosts once per Unit signal, one at a time; like collectSyncIds, ends only by
 * cancellation.
 */
package symerio.instaspacer.ui.sync

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect

suspend fun PostsRepository.collectSyncPosts(
    flow: MutableSharedFlow<Unit>
) = flow.collect { syncPosts() }

/*
 * Runs syncPost for each emitted Int, one at a time; ends only by cancellation, since shared flows
 * never complete.
 */
package symerio.instaspacer.ui.sync

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect

suspend fun PostsRepository.collectSyncIds(
    flow: MutableSharedFlow<Int>
) = flow.collect { syncPost(it) }

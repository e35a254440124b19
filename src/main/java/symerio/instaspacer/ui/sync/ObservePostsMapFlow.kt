/*
 * Exposes an InstaItem-list flow as Success post lists; each collect call collects upstream again
 * through a new ObservePostsMapCollector, emitting one Success per upstream list.
 */
package symerio.instaspacer.ui.sync

import symerio.instaspacer.domain.Success
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.model.Post
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class ObservePostsMapFlow(
    private val upstream: Flow<List<InstaItem>>
) : Flow<Success<List<Post>>> {
    override suspend fun collect(collector: FlowCollector<Success<List<Post>>>) =
        upstream.collect(ObservePostsMapCollector(collector))
}

/*
 * Lets a collector of Success-wrapped Post lists receive InstaItem lists: each item goes through
 * model(), and each list becomes one Success.
 */
package symerio.instaspacer.ui.sync

import symerio.instaspacer.domain.Success
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.model.Post
import kotlinx.coroutines.flow.FlowCollector

class ObservePostsMapCollector(
    private val collector: FlowCollector<Success<List<Post>>>
) : FlowCollector<List<InstaItem>> {
    override suspend fun emit(value: List<InstaItem>) = collector.emit(Success(value.map { it.model() }))
}

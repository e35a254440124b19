/*
 * Exposes the repository's stream of post sync states; FlatUseCase's invoke adds flowOn with the
 * IO dispatcher, so that repository flow runs upstream on that dispatcher.
 */
package symerio.instaspacer.domain.posts

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.ui.sync.PostsRepository
import symerio.instaspacer.ui.sync.SyncPostsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveSyncPosts @Inject constructor(
    private val postsRepository: PostsRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlatUseCase<Unit, SyncPostsState>(dispatcher) {

    override suspend fun execute(params: Unit): Flow<SyncPostsState> {
        return postsRepository.observeSyncPosts()
    }
}

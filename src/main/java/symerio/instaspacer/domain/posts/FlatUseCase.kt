/*
 * Base for use cases that return a flow: invoke calls execute and applies flowOn, so upstream work
 * runs on the given dispatcher while collection stays in the caller's context.
 */
package symerio.instaspacer.domain.posts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class FlatUseCase<in P, out R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(params: P): Flow<R> {
        return execute(params)
            .flowOn(coroutineDispatcher)
    }

    protected abstract suspend fun execute(params: P): Flow<R>
}

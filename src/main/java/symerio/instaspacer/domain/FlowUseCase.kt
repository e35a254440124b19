package symerio.instaspacer.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

abstract class FlowUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Each value of execute's flow comes as Success, a failure as a last Error; the upstream runs
     * on the dispatcher.
     */
    operator fun invoke(params: P): Flow<Result<R>> {
        return flow<Result<R>> { emitAll(execute(params).map { Success(it) }) }
            .catch { emit(Error(it)) }
            .flowOn(coroutineDispatcher)
    }

    protected abstract suspend fun execute(params: P): Flow<R>
}

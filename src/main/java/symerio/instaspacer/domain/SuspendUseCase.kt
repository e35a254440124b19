package symerio.instaspacer.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Runs execute on the dispatcher; a thrown exception comes back as Error.
     */
    suspend operator fun invoke(params: P): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                Success(execute(params))
            }
        } catch (e: Exception) {
            Error(e)
        }
    }

    protected abstract suspend fun execute(params: P): R
}

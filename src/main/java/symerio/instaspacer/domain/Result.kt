package symerio.instaspacer.domain

/**
 * Outcome of a use case: data, a failure, or still loading. Not sealed: callers handle only the
 * outcomes they care about in their when statements.
 */
abstract class Result<out R> {
    /**
     * The data of a Success, else null.
     */
    fun get(): R? = (this as? Success)?.data
}

data class Success<out T>(val data: T) : Result<T>()

data class Error(val error: Throwable) : Result<Nothing>()

object Loading : Result<Nothing>()

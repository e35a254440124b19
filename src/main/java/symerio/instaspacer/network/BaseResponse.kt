/*
 * Wraps a reply's status, payload and message. getOrThrow returns the payload only on SUCCESS and
 * throws otherwise.
 */
package symerio.instaspacer.network

class BaseResponse<T>(
    val status: ResponseStatus,
    val data: T?,
    val message: String?
) {
    fun getOrThrow(): T {
        return if (status == ResponseStatus.SUCCESS)
            data!!
        else throw RuntimeException("$status. $message")
    }
}

package symerio.instaspacer.helper

/**
 * Single-use wrapper: after the first read of value, only peek still yields the content.
 */
class Event<out T>(private val _content: T) {
    var hasBeenHandled: Boolean = false
        private set

    /**
     * Returns the content and prevents its use again. [hasBeenHandled] becomes true on first call
     */
    val value: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            _content
        }

    /**
     * Returns the content. Still returns a value if called more than once
     */
    fun peek(): T = _content
}

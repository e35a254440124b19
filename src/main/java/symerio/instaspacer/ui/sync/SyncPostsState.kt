/*
 * Immutable state pairing a loading flag with an optional error message.
 */
package symerio.instaspacer.ui.sync

data class SyncPostsState(
    val isLoading: Boolean = false,
    val error: String? = null
)

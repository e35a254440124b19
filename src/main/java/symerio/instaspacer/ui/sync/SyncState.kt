/*
 * Immutable sign-in state; it is logged out by default until SyncViewModel reports otherwise.
 */
package symerio.instaspacer.ui.sync

data class SyncState(
    val isLoggedIn: Boolean = false
)

/*
 * Immutable sign-in UI state; the defaults mean idle, logged out and no pending message.
 */
package symerio.instaspacer.ui.sync.auth

import symerio.instaspacer.helper.Event

data class SyncAuthState(
    val isLoginLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val message: Event<String>? = null
)

/*
 * Immutable snapshot of the sync screen; defaults mean logged in, unsubscribed, never synced, no
 * message, no sync running.
 */
package symerio.instaspacer.ui.sync.sync

import symerio.instaspacer.helper.Event

data class SyncFragmentState(
    val isLoggedIn: Boolean = true,
    val isSubscribed: Boolean = false,
    val lastSync: String = "",
    val email: String? = null,
    val message: Event<String>? = null,
    val isPostsSyncingVM: Boolean = false
)

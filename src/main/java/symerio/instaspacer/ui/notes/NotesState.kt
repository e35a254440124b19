/*
 * Immutable screen state for the notes list. Posts start as Loading, both sync flags are false,
 * and there is no message.
 */
package symerio.instaspacer.ui.notes

import symerio.instaspacer.domain.Loading
import symerio.instaspacer.domain.Result
import symerio.instaspacer.helper.Event
import symerio.instaspacer.model.model.Post

data class NotesState(
    val posts: Result<List<Post>> = Loading,
    val isPostsSyncing: Boolean = false,
    val message: Event<String>? = null,
    val isPostsSyncingVM: Boolean = false,
)

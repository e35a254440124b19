package symerio.instaspacer.ui.notes

import symerio.instaspacer.model.InstaItem

/**
 * The editor's note as last stored, whether saves go on to sync, and whether saving is still
 * allowed (cleared once the note is deleted).
 */
data class EditNoteState(
    val article: InstaItem? = null,
    val sync: Boolean = false,
    val update: Boolean = true,
)

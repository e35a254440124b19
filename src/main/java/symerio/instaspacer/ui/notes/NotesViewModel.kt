/*
 * Keeps the notes screen state in one StateFlow by merging a stream of stored posts with a stream
 * of sync progress, and runs manual resyncs on request. Both collectors start in init and live as
 * long as viewModelScope. Each update copies the current NotesState, so fields that one source
 * does not touch keep their values.
 */
package symerio.instaspacer.ui.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.posts.ObserveSyncPosts
import symerio.instaspacer.domain.posts.SyncPosts
import symerio.instaspacer.helper.Event
import symerio.instaspacer.ui.sync.PostsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class NotesViewModel @Inject constructor(
    private val postsRepository: PostsRepository,
    private val syncPosts: SyncPosts,
    private val observeSyncPosts: ObserveSyncPosts,
) : ViewModel() {

    private val _state = MutableStateFlow(NotesState())
    val state: StateFlow<NotesState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            postsRepository.observePosts().collect {
                // Only the posts list is replaced; the sync flags and any pending message are
                // kept.
                _state.value = _state.value.copy(posts = it)
            }
        }

        viewModelScope.launch {
            observeSyncPosts(Unit).collect {
                // This logs the flag's value from before the update below.
                Timber.d("Syncing collect - ${_state.value.isPostsSyncing}")
                // isPostsSyncing follows the shared sync flow, while isPostsSyncingVM tracks only
                // the resyncs started by this ViewModel.
                _state.value = _state.value.copy(isPostsSyncing = it.isLoading)
            }
        }
    }

    fun resyncPosts() {
        // Returns early while a resync started here is still flagged as running.
        if (_state.value.isPostsSyncingVM) return // if already sync, do not bother
        viewModelScope.launch {
            _state.value = _state.value.copy(isPostsSyncingVM = true)
            val result = syncPosts(Unit)
            if (result is Error) {
                // The error text is wrapped in an Event, and toString is used when the throwable
                // has no message.
                _state.value = _state.value.copy(message = Event(result.error.message ?: result.error.toString()))
            }
            // The flag is cleared after success and after failure, so the guard above lets the
            // next resync through.
            _state.value = _state.value.copy(isPostsSyncingVM = false)
        }
    }

    private fun showMessage(result: Error) {
        Timber.e("Error ${result.error.message}")
    }
}

/*
 * Exposes the sync screen's state as one StateFlow. Three coroutines launched at construction keep
 * the subscription flag, the email and the formatted last-sync time current from their sources.
 * resyncPosts wraps a post sync in a busy flag and turns a failure into a message event. logout
 * resets the state to logged out once the logout use case succeeds.
 */
package symerio.instaspacer.ui.sync.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.Success
import symerio.instaspacer.domain.auth.ObserveBilling
import symerio.instaspacer.domain.auth.ObserveEmail
import symerio.instaspacer.domain.posts.SyncLogout
import symerio.instaspacer.domain.posts.SyncPosts
import symerio.instaspacer.helper.Event
import symerio.instaspacer.helper.PrefManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class SyncFragmentViewModel @Inject constructor(
    private val syncLogout: SyncLogout,
    internal val observeBilling: ObserveBilling,
    internal val observeEmail: ObserveEmail,
    private val syncPosts: SyncPosts,
    internal val prefManager: PrefManager
) : ViewModel() {

    /**
     * Each update copies the current value and changes only its own field, so the collectors and
     * actions don't overwrite each other's fields.
     */
    internal val _state = MutableStateFlow(SyncFragmentState())
    val state: StateFlow<SyncFragmentState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            observeBilling(Unit).collect {
                // Only a Success carries the billing state; an Error leaves it as it was.
                if (it is Success) _state.value = _state.value.copy(isSubscribed = it.data)
            }
        }
        viewModelScope.launch {
            observeEmail(Unit).collect {
                _state.value = _state.value.copy(email = it.get())
            }
        }

        // Built once and reused for every emission, rendering times as day.month.year hour:minute
        // in the device's default zone.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
            .withZone(ZoneId.systemDefault())
        viewModelScope.launch {
            // A null time means no sync is recorded and shows as an empty string.
            prefManager.observableLastSync.collect { time ->
                val last = time?.let { formatter.format(it) } ?: ""
                _state.value = _state.value.copy(lastSync = last)
            }
        }
    }

    fun resyncPosts() {
        if (_state.value.isPostsSyncingVM) return

        viewModelScope.launch {

            _state.value = _state.value.copy(isPostsSyncingVM = true)

            val result = syncPosts(Unit)
            if (result is Error)
                // Uses the exception's message, or its toString when the message is null.
                _state.value = _state.value.copy(
                    message = Event(result.error.message ?: result.error.toString())
                )

            // Cleared after both outcomes so a later resyncPosts call is accepted again.
            _state.value = _state.value.copy(isPostsSyncingVM = false)
        }
    }

    fun logout() {
        viewModelScope.launch {
            when (syncLogout(Unit)) {
                is Success -> {
                    // A fresh state also drops the email, subscription and last-sync values.
                    _state.value = SyncFragmentState(isLoggedIn = false)
                }
                is Error -> {
                }
            }
        }
    }

}

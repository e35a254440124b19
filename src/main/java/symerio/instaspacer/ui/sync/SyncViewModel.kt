/*
 * Exposes a read-only StateFlow of SyncState that mirrors ObserveAuth. Collection starts at
 * construction in viewModelScope and lasts until the ViewModel is cleared.
 */
package symerio.instaspacer.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import symerio.instaspacer.domain.Success
import symerio.instaspacer.domain.auth.ObserveAuth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SyncViewModel @Inject constructor(
    private val observeAuth: ObserveAuth
) : ViewModel() {

    private val _state = MutableStateFlow(SyncState())
    val state: StateFlow<SyncState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Non-Success results are ignored, so the last known sign-in state stays in place.
            observeAuth(Unit)
                .collect { result ->
                    if (result is Success) _state.value = SyncState(isLoggedIn = result.data)
                }
        }
    }
}

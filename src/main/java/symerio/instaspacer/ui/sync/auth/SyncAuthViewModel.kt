/*
 * Runs Google or Apple sign-in through the auth repository and publishes the outcome as one state
 * flow. Each attempt first sets a loading state, then replaces it with a logged-in state or a
 * one-shot message event.
 */
package symerio.instaspacer.ui.sync.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.Success
import symerio.instaspacer.helper.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SyncAuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
): ViewModel(){

    private val _state = MutableStateFlow(SyncAuthState())
    /**
     * Read-only view of the same flow object, so only this class can write state.
     */
    val state: StateFlow<SyncAuthState> = _state

    fun loginByGoogle(googleIdToken: String) {
        viewModelScope.launch {
            // A fresh state rather than a copy, so any earlier message or login flag is cleared
            // while the call runs.
            _state.value = SyncAuthState(isLoginLoading = true)

            when(val result = authRepository.login(googleIdToken)){
                is Success -> {
                    // Building a new state also drops isLoginLoading back to its default.
                    _state.value = SyncAuthState(isLoggedIn = true)
                }
                is Error -> {
                    // Replacing the whole state resets isLoginLoading to its default; the error's
                    // toString() stands in when its message is null.
                    _state.value = SyncAuthState(
                        message = Event(result.error.message ?: result.error.toString())
                    )
                }
            }
        }
    }

    fun loginByApple(sid: String) {
        viewModelScope.launch {
            _state.value = SyncAuthState(isLoginLoading = true)

            // Same steps as the Google path, but the repository is given the Apple sid.
            when(val result = authRepository.loginByApple(sid)){
                is Success -> {
                    _state.value = SyncAuthState(isLoggedIn = true)
                }
                is Error -> {
                    _state.value = SyncAuthState(
                        message = Event(result.error.message ?: result.error.toString())
                    )
                }
            }
        }
    }
}

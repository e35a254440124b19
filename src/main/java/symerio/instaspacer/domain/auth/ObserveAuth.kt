/*
 * Emits whether a sign-in is present, as a Boolean flow built from two preference flows: the
 * session id and the way it was obtained.
 */
package symerio.instaspacer.domain.auth

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.FlowUseCase
import symerio.instaspacer.helper.PrefManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveAuth @Inject constructor(
    private val prefManager: PrefManager,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(params: Unit): Flow<Boolean> {
        // combine first emits once both sources have emitted, then again on each change of either;
        // the result is true only when both latest values are non-null.
        return combine(prefManager.observableSid, prefManager.observableSidBy) { s, type ->
            (s != null) && (type != null)
        }
    }
}

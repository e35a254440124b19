/*
 * Exposes the stored email as a nullable string flow, passing prefManager.observeEmail through
 * unchanged to the FlowUseCase base built with the IO dispatcher.
 */
package symerio.instaspacer.domain.auth

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.FlowUseCase
import symerio.instaspacer.helper.PrefManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveEmail @Inject constructor(
    private val prefManager: PrefManager,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, String?>(dispatcher) {

    override suspend fun execute(params: Unit): Flow<String?> {
        return prefManager.observeEmail
    }

}

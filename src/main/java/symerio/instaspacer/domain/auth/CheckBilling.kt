/*
 * A suspend use case that takes and returns Unit; its execute body returns Unit at once and does
 * no other work.
 */
package symerio.instaspacer.domain.auth

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.SuspendUseCase
import symerio.instaspacer.ui.sync.BillingRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class CheckBilling @Inject constructor(
    private val billingRepository: BillingRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(params: Unit) = Unit
}

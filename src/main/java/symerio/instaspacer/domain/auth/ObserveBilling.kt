/*
 * Emits whether the signed-in user holds a valid subscription, from a Google or Apple login, as a
 * Boolean flow recomputed whenever the session id or the repository's subscription flow emits.
 */
package symerio.instaspacer.domain.auth

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.domain.FlowUseCase
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.SubscriptionStatus
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.auth.LoginType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class ObserveBilling @Inject constructor(
    private val prefManager: PrefManager,
    private val billingRepository: BillingRepository,
    @IoDispatcher coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(params: Unit): Flow<Boolean> {
        // The subscribed value is only logged; the result reads subscribeStatus and sidBy from
        // prefManager at each emission. For example, a non-null sid with a Valid status and sidBy
        // GOOGLE gives true, but the same with any other login type gives false.
        return combine(
            prefManager.observableSid,
            billingRepository.observeSubscribed()
        ) { s, subscribed ->
            Timber.d("Purchase ${(s != null)} $subscribed ${prefManager.sidBy}")
            ((s != null)
                    && prefManager.subscribeStatus is SubscriptionStatus.Valid
                    && ((prefManager.sidBy == LoginType.GOOGLE) || (prefManager.sidBy == LoginType.APPLE)))
        }
    }



}

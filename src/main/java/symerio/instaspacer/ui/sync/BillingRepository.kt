/*
 * Defines billing access: readiness and subscription checks, observable subscription status, error
 * events, and suspending validation given a source.
 */
package symerio.instaspacer.ui.sync

import symerio.instaspacer.helper.Event
import symerio.instaspacer.helper.SubscriptionStatus
import kotlinx.coroutines.flow.StateFlow

interface BillingRepository {
    val billingErrors: StateFlow<Event<String>?>
    fun isReady(): Boolean
    fun isSubscribed(): Boolean
    fun observeSubscribed(): StateFlow<SubscriptionStatus>
    suspend fun validateSubscription(source: String)
}

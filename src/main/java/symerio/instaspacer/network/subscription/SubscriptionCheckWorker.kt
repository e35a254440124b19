/*
 * Runs as a WorkManager coroutine worker that asks the billing repository to validate the
 * subscription, passing WORKER as the source. The assisted factory lets AppWorkerFactory supply
 * the injected repository together with the context and parameters WorkManager gives it.
 */
package symerio.instaspacer.network.subscription

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import symerio.instaspacer.ui.sync.BillingRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Revalidates the subscription in the background, so premium lapses when it expires.
 */
class SubscriptionCheckWorker @AssistedInject constructor(
    private val billingRepository: BillingRepository,
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        billingRepository.validateSubscription(SOURCE)
        // Success is reported once validateSubscription returns.
        return Result.success()
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters): SubscriptionCheckWorker
    }

    companion object {
        const val SOURCE = "WORKER"
        const val WORK_NAME = "subscription_check"
    }
}

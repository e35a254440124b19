/*
 * Provides the billing repository as an app-wide singleton backed by GoogleBillingRepository.
 */
package symerio.instaspacer.di

import android.content.Context
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.network.subscription.SubscriptionApi
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.GoogleBillingRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
object BillingModule {
    @Singleton
    @Provides
    fun provideBillingRepository(
        context: Context,
        amplitudeLogger: AnotherAnalyticsLogger,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        prefManager: PrefManager,
        subscriptionApi: SubscriptionApi
    ): BillingRepository =
        GoogleBillingRepository(context, amplitudeLogger, dispatcher, prefManager, subscriptionApi)
}

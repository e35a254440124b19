/*
 * Builds the BillingRepository from five provided dependencies: a Context, an analytics logger, a
 * coroutine dispatcher, the preference manager and the subscription API. Unlike the other module
 * factories here, it holds no module reference. It calls through BillingModule.INSTANCE instead,
 * so create and the constructor take only providers. Each get resolves all five providers and
 * calls the module method again.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.subscription.SubscriptionApi;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingModule_ProvideBillingRepositoryFactory implements Factory<BillingRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as AnotherAnalyticsLogger; the field name does not change which binding is injected.
   */
  private final Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  /**
   * Stores providers only; nothing is resolved until get is called.
   */
  public BillingModule_ProvideBillingRepositoryFactory(Provider<Context> contextProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<PrefManager> prefManagerProvider,
      Provider<SubscriptionApi> subscriptionApiProvider) {
    this.contextProvider = contextProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
  }

  /**
   * Which CoroutineDispatcher arrives depends on the binding the component supplies for that type,
   * since no qualifier appears here.
   */
  @Override
  public BillingRepository get() {
    return provideBillingRepository(contextProvider.get(), amplitudeLoggerProvider.get(), dispatcherProvider.get(), prefManagerProvider.get(), subscriptionApiProvider.get());
  }

  public static BillingModule_ProvideBillingRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<PrefManager> prefManagerProvider,
      Provider<SubscriptionApi> subscriptionApiProvider) {
    return new BillingModule_ProvideBillingRepositoryFactory(contextProvider, amplitudeLoggerProvider, dispatcherProvider, prefManagerProvider, subscriptionApiProvider);
  }

  public static BillingRepository provideBillingRepository(Context context,
      AnotherAnalyticsLogger amplitudeLogger, CoroutineDispatcher dispatcher, PrefManager prefManager,
      SubscriptionApi subscriptionApi) {
    // A static call on the module's INSTANCE; a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingRepository(context, amplitudeLogger, dispatcher, prefManager, subscriptionApi));
  }
}

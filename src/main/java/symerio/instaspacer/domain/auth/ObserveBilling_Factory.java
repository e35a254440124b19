package symerio.instaspacer.domain.auth;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates ObserveBilling from a PrefManager, a BillingRepository and a CoroutineDispatcher. The
 * get method resolves the three providers in that order and hands them to newInstance, which calls
 * the constructor. A new ObserveBilling comes back from each get unless the graph scopes it.
 */
public final class ObserveBilling_Factory implements Factory<ObserveBilling> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ObserveBilling_Factory(Provider<PrefManager> prefManagerProvider, Provider<BillingRepository> billingRepositoryProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ObserveBilling get() {
    // The argument order must match the constructor: prefs, then repository, then dispatcher.
    return newInstance(prefManagerProvider.get(), billingRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ObserveBilling_Factory create(Provider<PrefManager> prefManagerProvider, Provider<BillingRepository> billingRepositoryProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ObserveBilling_Factory(prefManagerProvider, billingRepositoryProvider, coroutineDispatcherProvider);
  }

  public static ObserveBilling newInstance(PrefManager prefManager, BillingRepository billingRepository, CoroutineDispatcher coroutineDispatcher) {
    // Static, so a caller with ready values can build the use case without a factory; no null
    // check is made.
    return new ObserveBilling(prefManager, billingRepository, coroutineDispatcher);
  }
}

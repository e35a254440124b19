package symerio.instaspacer.domain.auth;

import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates ObserveAuth from a PrefManager and a CoroutineDispatcher. The get method resolves both
 * providers, and newInstance calls the constructor, so each get yields a new ObserveAuth unless
 * the graph scopes it.
 */
public final class ObserveAuth_Factory implements Factory<ObserveAuth> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ObserveAuth_Factory(Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveAuth get() {
    // Both providers are asked again on every call; neither value is held here.
    return newInstance(prefManagerProvider.get(), dispatcherProvider.get());
  }

  public static ObserveAuth_Factory create(Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ObserveAuth_Factory(prefManagerProvider, dispatcherProvider);
  }

  public static ObserveAuth newInstance(PrefManager prefManager, CoroutineDispatcher dispatcher) {
    // A plain constructor call with no null check, unlike the module factories.
    return new ObserveAuth(prefManager, dispatcher);
  }
}

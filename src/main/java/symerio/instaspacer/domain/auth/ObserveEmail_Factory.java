package symerio.instaspacer.domain.auth;

import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates ObserveEmail from a PrefManager and a CoroutineDispatcher. The get method resolves both
 * providers, and newInstance calls the constructor, giving a new instance per call unless the
 * graph scopes the binding.
 */
public final class ObserveEmail_Factory implements Factory<ObserveEmail> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ObserveEmail_Factory(Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveEmail get() {
    // Both dependencies are fetched fresh on every call.
    return newInstance(prefManagerProvider.get(), dispatcherProvider.get());
  }

  public static ObserveEmail_Factory create(Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ObserveEmail_Factory(prefManagerProvider, dispatcherProvider);
  }

  public static ObserveEmail newInstance(PrefManager prefManager, CoroutineDispatcher dispatcher) {
    // A direct constructor call; nothing here checks the arguments for null.
    return new ObserveEmail(prefManager, dispatcher);
  }
}

package symerio.instaspacer.di;

import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the http agent string: get fetches a PrefManager, passes it to
 * NetworkModule.provideHttpAgent, and returns the property value or "Android".
 */
public final class NetworkModule_ProvideHttpAgentFactory implements Factory<String> {
  private final Provider<PrefManager> prefManagerProvider;

  public NetworkModule_ProvideHttpAgentFactory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public String get() {
    // Because a PrefManager is resolved here, the graph must be able to build one even for this
    // string.
    return provideHttpAgent(prefManagerProvider.get());
  }

  public static NetworkModule_ProvideHttpAgentFactory create(Provider<PrefManager> prefManagerProvider) {
    return new NetworkModule_ProvideHttpAgentFactory(prefManagerProvider);
  }

  public static String provideHttpAgent(PrefManager prefManager) {
    // Null check; with the "Android" fallback, the module method returns a non-null string.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpAgent(prefManager));
  }
}

package symerio.instaspacer.di;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.CookieSaverInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieSaverFactory implements Factory<CookieSaverInterceptor> {
  private final Provider<PrefManager> prefManagerProvider;

  public NetworkModule_ProvideCookieSaverFactory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public CookieSaverInterceptor get() {
    // The PrefManager is fetched from the provider on every call, never held by the factory.
    return provideCookieSaver(prefManagerProvider.get());
  }

  public static NetworkModule_ProvideCookieSaverFactory create(Provider<PrefManager> prefManagerProvider) {
    return new NetworkModule_ProvideCookieSaverFactory(prefManagerProvider);
  }

  public static CookieSaverInterceptor provideCookieSaver(PrefManager prefManager) {
    // A null from the module method raises NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCookieSaver(prefManager));
  }
}

package symerio.instaspacer.di;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.CookieSetterInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieSetterFactory implements Factory<CookieSetterInterceptor> {
  private final Provider<PrefManager> prefManagerProvider;

  public NetworkModule_ProvideCookieSetterFactory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public CookieSetterInterceptor get() {
    // The provider is asked for a PrefManager on each call rather than once at construction.
    return provideCookieSetter(prefManagerProvider.get());
  }

  public static NetworkModule_ProvideCookieSetterFactory create(Provider<PrefManager> prefManagerProvider) {
    return new NetworkModule_ProvideCookieSetterFactory(prefManagerProvider);
  }

  public static CookieSetterInterceptor provideCookieSetter(PrefManager prefManager) {
    // Static, so a caller holding a PrefManager can build the interceptor without a factory; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCookieSetter(prefManager));
  }
}

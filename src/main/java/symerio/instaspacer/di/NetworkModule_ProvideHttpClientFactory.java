package symerio.instaspacer.di;

import symerio.instaspacer.network.CookieSaverInterceptor;
import symerio.instaspacer.network.CookieSetterInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<String> agentProvider;

  private final Provider<CookieSaverInterceptor> cookieSaverProvider;

  private final Provider<CookieSetterInterceptor> cookieSetterProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<String> agentProvider, Provider<CookieSaverInterceptor> cookieSaverProvider, Provider<CookieSetterInterceptor> cookieSetterProvider) {
    this.agentProvider = agentProvider;
    this.cookieSaverProvider = cookieSaverProvider;
    this.cookieSetterProvider = cookieSetterProvider;
  }

  @Override
  public OkHttpClient get() {
    // Argument order follows the module method's parameters; the order of the interceptors inside
    // the client is set by the module method, not here.
    return provideHttpClient(agentProvider.get(), cookieSaverProvider.get(), cookieSetterProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(Provider<String> agentProvider, Provider<CookieSaverInterceptor> cookieSaverProvider, Provider<CookieSetterInterceptor> cookieSetterProvider) {
    return new NetworkModule_ProvideHttpClientFactory(agentProvider, cookieSaverProvider, cookieSetterProvider);
  }

  public static OkHttpClient provideHttpClient(String agent, CookieSaverInterceptor cookieSaver, CookieSetterInterceptor cookieSetter) {
    // Rejects a null client with NullPointerException; being static, it lets callers build a
    // client from ready values without a factory instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(agent, cookieSaver, cookieSetter));
  }
}

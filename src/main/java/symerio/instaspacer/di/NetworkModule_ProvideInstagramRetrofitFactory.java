package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Instagram Retrofit from a URL, the shared client and the Gson converter. All three
 * providers are resolved on every get, so the unscoped URL provider is asked again each time. The
 * graph decides which qualified URL arrives.
 */
public final class NetworkModule_ProvideInstagramRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvideInstagramRetrofitFactory(Provider<String> urlProvider, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each call builds a new Retrofit from freshly resolved arguments.
    return provideInstagramRetrofit(urlProvider.get(), clientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideInstagramRetrofitFactory create(Provider<String> urlProvider, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideInstagramRetrofitFactory(urlProvider, clientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit provideInstagramRetrofit(String url, OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
    // Retrofit.Builder rejects a base URL whose path lacks a trailing slash, so a bad
    // instagram_url setting or property fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInstagramRetrofit(url, client, gsonConverterFactory));
  }
}

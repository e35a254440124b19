package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the PostMe Retrofit from a URL, the shared client and the Gson converter. All three are
 * resolved on every get, so the unscoped URL provider runs again each time, and the graph chooses
 * which qualified URL it gets.
 */
public final class NetworkModule_ProvidePostMeRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvidePostMeRetrofitFactory(Provider<String> urlProvider, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each call yields a new Retrofit built from freshly resolved arguments.
    return providePostMeRetrofit(urlProvider.get(), clientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvidePostMeRetrofitFactory create(Provider<String> urlProvider, Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new NetworkModule_ProvidePostMeRetrofitFactory(urlProvider, clientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit providePostMeRetrofit(String url, OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
    // A base URL whose path does not end in a slash makes Retrofit.Builder throw here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePostMeRetrofit(url, client, gsonConverterFactory));
  }
}

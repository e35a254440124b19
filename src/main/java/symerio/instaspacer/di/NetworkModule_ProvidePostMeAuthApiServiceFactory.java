package symerio.instaspacer.di;

import symerio.instaspacer.network.auth.PostMeAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePostMeAuthApiServiceFactory implements Factory<PostMeAuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePostMeAuthApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostMeAuthApi get() {
    // A new proxy comes from retrofit.create on each call, with the Retrofit fetched again each
    // time.
    return providePostMeAuthApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePostMeAuthApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePostMeAuthApiServiceFactory(retrofitProvider);
  }

  public static PostMeAuthApi providePostMeAuthApiService(Retrofit retrofit) {
    // Null check on the module result, throwing NullPointerException if it is missing.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePostMeAuthApiService(retrofit));
  }
}

package symerio.instaspacer.di;

import symerio.instaspacer.network.InstagramApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInstagramApiServiceFactory implements Factory<InstagramApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInstagramApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstagramApi get() {
    // Each call creates a fresh service proxy through retrofit.create.
    return provideInstagramApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideInstagramApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInstagramApiServiceFactory(retrofitProvider);
  }

  public static InstagramApi provideInstagramApiService(Retrofit retrofit) {
    // The module's result is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInstagramApiService(retrofit));
  }
}

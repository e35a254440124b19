package symerio.instaspacer.di;

import symerio.instaspacer.network.posts.PostMePostsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePostMePostsApiServiceFactory implements Factory<PostMePostsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePostMePostsApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostMePostsApi get() {
    // Each call resolves the Retrofit and makes a new service proxy.
    return providePostMePostsApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePostMePostsApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePostMePostsApiServiceFactory(retrofitProvider);
  }

  public static PostMePostsApi providePostMePostsApiService(Retrofit retrofit) {
    // Static path for callers that already hold the Retrofit; null results are rejected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePostMePostsApiService(retrofit));
  }
}

package symerio.instaspacer.di;

import symerio.instaspacer.network.subscription.SubscriptionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSubscriptionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    // The Retrofit is fetched and a fresh service proxy made on every call.
    return provideSubscriptionService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSubscriptionServiceFactory(retrofitProvider);
  }

  public static SubscriptionApi provideSubscriptionService(Retrofit retrofit) {
    // Null check on the module result, raising NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionService(retrofit));
  }
}

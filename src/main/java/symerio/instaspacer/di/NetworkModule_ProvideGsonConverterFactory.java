package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps provideGsonConverter. The create method returns one lazily made shared factory, but each
 * get builds a new Gson and converter.
 */
public final class NetworkModule_ProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonConverter();
  }

  public static NetworkModule_ProvideGsonConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverter() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGsonConverter());
  }

  /**
   * Holder class: INSTANCE is built the first time create touches it, and JVM class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideGsonConverterFactory INSTANCE = new NetworkModule_ProvideGsonConverterFactory();
  }
}

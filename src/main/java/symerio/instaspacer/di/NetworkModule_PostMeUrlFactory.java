package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out postMeUrl through one shared factory instance; each get reruns the module method, so
 * the URL is not cached here.
 */
public final class NetworkModule_PostMeUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return postMeUrl();
  }

  public static NetworkModule_PostMeUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String postMeUrl() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.postMeUrl());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_PostMeUrlFactory INSTANCE = new NetworkModule_PostMeUrlFactory();
  }
}

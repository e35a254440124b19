/*
 * Supplies the String from NetworkModule.INSTANCE.instagramUrl through a single stateless factory
 * kept in a lazily loaded holder class.
 */
package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_InstagramUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return instagramUrl();
  }

  public static NetworkModule_InstagramUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null URL string from the module raises NullPointerException.
   */
  public static String instagramUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.instagramUrl());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_InstagramUrlFactory INSTANCE = new NetworkModule_InstagramUrlFactory();
  }
}

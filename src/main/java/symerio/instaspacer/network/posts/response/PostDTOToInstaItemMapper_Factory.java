/*
 * Supplies PostDTOToInstaItemMapper objects for Dagger with no inputs; create returns the one
 * factory kept in InstanceHolder, and get delegates to newInstance, which builds a new mapper on
 * each call.
 */
package symerio.instaspacer.network.posts.response;

import dagger.internal.Factory;

public final class PostDTOToInstaItemMapper_Factory implements Factory<PostDTOToInstaItemMapper> {
  @Override
  public PostDTOToInstaItemMapper get() {
    return newInstance();
  }

  public static PostDTOToInstaItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostDTOToInstaItemMapper newInstance() {
    return new PostDTOToInstaItemMapper();
  }

  /**
   * This field is initialised only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final PostDTOToInstaItemMapper_Factory INSTANCE = new PostDTOToInstaItemMapper_Factory();
  }
}

/*
 * Provides the UI CoroutineDispatcher from CoroutinesModule.INSTANCE. The stateless factory is
 * shared through a lazily loaded holder.
 */
package symerio.instaspacer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvideUIDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideUIDispatcher();
  }

  /**
   * Every call returns the same factory object.
   */
  public static CoroutinesModule_ProvideUIDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call reaches the module again and nothing is cached here; a null result raises
   * NullPointerException.
   */
  public static CoroutineDispatcher provideUIDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideUIDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvideUIDispatcherFactory INSTANCE = new CoroutinesModule_ProvideUIDispatcherFactory();
  }
}

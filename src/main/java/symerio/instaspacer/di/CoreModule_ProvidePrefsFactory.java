/*
 * Provides the PrefManager by taking a Context from its provider and passing it to the held
 * CoreModule's providePrefs on every get. The result is null-checked before it is returned.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePrefsFactory implements Factory<PrefManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePrefsFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefManager get() {
    return providePrefs(module, contextProvider.get());
  }

  public static CoreModule_ProvidePrefsFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePrefsFactory(module, contextProvider);
  }

  /**
   * Both get and direct static callers go through this null check, which throws
   * NullPointerException on a null PrefManager.
   */
  public static PrefManager providePrefs(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefs(context));
  }
}

/*
 * Supplies the application Context. The get method takes the MainApplication from its provider and
 * passes it to the held CoreModule's provideContext, rejecting a null result. Several other
 * factories here take a Provider<Context>, which is the type this binding supplies.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.MainApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideContextFactory implements Factory<Context> {
  private final CoreModule module;

  private final Provider<MainApplication> appProvider;

  public CoreModule_ProvideContextFactory(CoreModule module,
      Provider<MainApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static CoreModule_ProvideContextFactory create(CoreModule module,
      Provider<MainApplication> appProvider) {
    return new CoreModule_ProvideContextFactory(module, appProvider);
  }

  /**
   * Throws NullPointerException if provideContext returns null.
   */
  public static Context provideContext(CoreModule instance, MainApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(app));
  }
}

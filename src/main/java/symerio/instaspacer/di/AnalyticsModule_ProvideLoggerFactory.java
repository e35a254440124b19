/*
 * Builds an AnalyticsLogger by asking the Context provider for a context on every get call and
 * passing it, with the held AnalyticsModule, to the module's provideLogger. Nothing is cached
 * here, so each get calls the module method again.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.helper.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideLoggerFactory implements Factory<AnalyticsLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideLoggerFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsLogger get() {
    return provideLogger(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideLoggerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideLoggerFactory(module, contextProvider);
  }

  /**
   * Static form usable without a factory instance; a null from the module method raises
   * NullPointerException.
   */
  public static AnalyticsLogger provideLogger(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger(context));
  }
}

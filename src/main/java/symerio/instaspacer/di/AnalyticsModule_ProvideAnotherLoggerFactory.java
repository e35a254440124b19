/*
 * Supplies AnotherAnalyticsLogger from the held AnalyticsModule instance. Both get and the static
 * provideAnotherLogger end in the module's provideAnotherLogger, whose result is checked for null.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnotherLoggerFactory implements Factory<AnotherAnalyticsLogger> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnotherLoggerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnotherAnalyticsLogger get() {
    return provideAnotherLogger(module);
  }

  public static AnalyticsModule_ProvideAnotherLoggerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnotherLoggerFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, rather than passing null on to
   * a dependent.
   */
  public static AnotherAnalyticsLogger provideAnotherLogger(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnotherLogger());
  }
}

/*
 * Fills the injected fields of a MenuFragment from two stored providers. injectMembers first sets
 * the android injector through DaggerFragment_MembersInjector, then writes anotherAnalyticsLogger
 * through the static method here. Each injectMembers call takes one value from each provider.
 */
package symerio.instaspacer.ui.fragments;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider;

  public MenuFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.anotherAnalyticsLoggerProvider = anotherAnalyticsLoggerProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    return new MenuFragment_MembersInjector(androidInjectorProvider, anotherAnalyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Delegates to DaggerFragment_MembersInjector because this injector field is set by the
    // DaggerFragment base type's own injector rather than on MenuFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnotherAnalyticsLogger(instance, anotherAnalyticsLoggerProvider.get());
  }

  /**
   * Static, so the assignment can be reused without building this injector; it needs
   * anotherAnalyticsLogger to be visible from this package.
   */
  public static void injectAnotherAnalyticsLogger(MenuFragment instance,
      AnotherAnalyticsLogger anotherAnalyticsLogger) {
    instance.anotherAnalyticsLogger = anotherAnalyticsLogger;
  }
}

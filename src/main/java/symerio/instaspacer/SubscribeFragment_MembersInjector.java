/*
 * Fills a SubscribeFragment's dispatching injector and preference manager from two providers. The
 * android injector field is declared on the fragment itself, so it is set by this class's own
 * static helper rather than a superclass one. injectMembers calls both helpers once, in that
 * order, with one get() from each provider.
 */
package symerio.instaspacer;

import symerio.instaspacer.helper.PrefManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscribeFragment_MembersInjector implements MembersInjector<SubscribeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SubscribeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<SubscribeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SubscribeFragment_MembersInjector(androidInjectorProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Plain field assignment, so a null argument is stored as is.
   */
  public static void injectAndroidInjector(SubscribeFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPrefManager(SubscribeFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}

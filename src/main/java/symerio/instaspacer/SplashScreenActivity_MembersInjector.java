/*
 * Fills the dependency fields of a SplashScreenActivity from three providers. injectMembers pulls
 * one value from each provider per call. The dispatching injector is set through the activity
 * superclass injector's helper, then the preference manager and billing repository are written
 * directly by the two static helpers. Because the helpers assign the fields directly from another
 * class, those fields must stay non-private.
 */
package symerio.instaspacer;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(androidInjectorProvider, prefManagerProvider, billingRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The superclass field is set first, then this activity's own two fields, and each get() runs
    // fresh per injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  /**
   * Overwrites any value already in the field, and no null check is made.
   */
  public static void injectPrefManager(SplashScreenActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectBillingRepository(SplashScreenActivity instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}

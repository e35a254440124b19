/*
 * Fills the injected fields of a FeedFragment. Three providers are stored at construction, and
 * injectMembers pulls one value from each and writes it into the fragment's androidInjector,
 * prefManager and billingRepository fields. Each static inject method performs a single assignment
 * and can be called on its own. Because the fields are assigned directly, they must be visible
 * from this package.
 */
package symerio.instaspacer.ui.fragments;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public FeedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new FeedFragment_MembersInjector(androidInjectorProvider, prefManagerProvider, billingRepositoryProvider);
  }

  /**
   * Sets the fields in this order: the android injector, then prefManager, then billingRepository.
   * Each provider is queried once per call, so an unscoped provider yields new objects for every
   * fragment injected.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  /**
   * Writes the field on FeedFragment directly; MenuFragment_MembersInjector instead routes the
   * same field through DaggerFragment_MembersInjector.
   */
  public static void injectAndroidInjector(FeedFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPrefManager(FeedFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectBillingRepository(FeedFragment instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}

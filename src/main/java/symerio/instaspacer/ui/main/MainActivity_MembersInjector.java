/*
 * Fills the injectable fields of a MainActivity from four providers: the dispatching Android
 * injector, InstagramApi, PrefManager and BillingRepository. The constructor and create only store
 * the providers. injectMembers then calls each provider once, in a fixed order, and hands each
 * result to a static setter that assigns the matching activity field directly. The static setters
 * can also be called on their own to set a single field.
 */
package symerio.instaspacer.ui.main;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.InstagramApi;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<InstagramApi> instagramApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InstagramApi> instagramApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.instagramApiProvider = instagramApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * This is the static twin of the constructor. Like the constructor, it calls no provider, so
   * building the injector creates none of the dependencies.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InstagramApi> instagramApiProvider, Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, instagramApiProvider, prefManagerProvider, billingRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Providers are asked one after another. If one throws, the fields assigned before it stay set
    // and the later fields keep their previous values.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInstagramApi(instance, instagramApiProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Assigning directly means the androidInjector field must be visible from this package on
    // MainActivity. EditTextActivity differs: there a dagger.android base-class helper sets it.
    instance.androidInjector = androidInjector;
  }

  public static void injectInstagramApi(MainActivity instance, InstagramApi instagramApi) {
    instance.instagramApi = instagramApi;
  }

  public static void injectPrefManager(MainActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectBillingRepository(MainActivity instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}

/*
 * Fills the dependency fields of a MainApplication from three providers. injectMembers asks each
 * provider for one value per call and writes it straight into the instance. The dispatching
 * injector goes through the superclass injector's helper. The billing repository and worker
 * factory are assigned by the two static helpers here, which can also be called on their own to
 * set one field without any provider.
 */
package symerio.instaspacer;

import symerio.instaspacer.network.subscription.AppWorkerFactory;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Each provider is queried again on every injectMembers call, so whether the same object is
   * reused depends on how the provider was built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AppWorkerFactory> workerFactoryProvider;

  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AppWorkerFactory> workerFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AppWorkerFactory> workerFactoryProvider) {
    return new MainApplication_MembersInjector(androidInjectorProvider, billingRepositoryProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // The inherited injector field is set first, before the fields declared on MainApplication
    // itself.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectBillingRepository(MainApplication instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectWorkerFactory(MainApplication instance, AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}

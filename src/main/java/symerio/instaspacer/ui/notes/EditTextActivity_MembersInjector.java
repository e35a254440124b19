/*
 * Injects an EditTextActivity from five providers: the dispatching Android injector,
 * BillingRepository, PrefManager, AnotherAnalyticsLogger and a ViewModelProvider.Factory.
 * injectMembers resolves them in that order. The Android injector goes to
 * DaggerAppCompatActivity_MembersInjector, which sets it on the DaggerAppCompatActivity base type.
 * The other four go through this class's static setters, which assign the activity's fields
 * directly.
 */
package symerio.instaspacer.ui.notes;

import androidx.lifecycle.ViewModelProvider;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EditTextActivity_MembersInjector implements MembersInjector<EditTextActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider;

  /**
   * ViewModelProvider.Factory is the androidx interface for creating view models whose
   * constructors take arguments.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditTextActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Holds the providers without calling any of them, so nothing is built until injectMembers runs.
   */
  public static MembersInjector<EditTextActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditTextActivity_MembersInjector(androidInjectorProvider, billingRepositoryProvider, prefManagerProvider, amplitudeLoggerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditTextActivity instance) {
    // The androidInjector field is set through the dagger.android support helper for
    // DaggerAppCompatActivity. That helper's parameter type requires EditTextActivity to be a
    // subclass of DaggerAppCompatActivity.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // If any later provider throws, the fields assigned above stay set and the remaining fields
    // keep their previous values.
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectAmplitudeLogger(instance, amplitudeLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectBillingRepository(EditTextActivity instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectPrefManager(EditTextActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectAmplitudeLogger(EditTextActivity instance,
      AnotherAnalyticsLogger amplitudeLogger) {
    instance.amplitudeLogger = amplitudeLogger;
  }

  public static void injectViewModelFactory(EditTextActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Fills the injectable fields of an already constructed SyncFragment. injectMembers first sets the
 * Android injector through the DaggerFragment base-class injector. It then assigns the billing
 * repository, token repository, view-model factory and analytics logger in that order, taking each
 * from its provider at call time. The static inject methods each write one field, so a caller with
 * a value already in hand can set a single field directly. create builds the injector from the
 * five providers.
 */
package symerio.instaspacer.ui.sync.sync;

import androidx.lifecycle.ViewModelProvider;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.TokenRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SyncFragment_MembersInjector implements MembersInjector<SyncFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider;

  public SyncFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.anotherAnalyticsLoggerProvider = anotherAnalyticsLoggerProvider;
  }

  public static MembersInjector<SyncFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    return new SyncFragment_MembersInjector(androidInjectorProvider, billingRepositoryProvider, tokenRepositoryProvider, viewModelFactoryProvider, anotherAnalyticsLoggerProvider);
  }

  /**
   * Calling this again on the same fragment overwrites all five fields with whatever the providers
   * return at that time.
   */
  @Override
  public void injectMembers(SyncFragment instance) {
    // Superclass members are injected before SyncFragment's own fields, following Dagger's
    // member-injection order.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectTokenRepository(instance, tokenRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnotherAnalyticsLogger(instance, anotherAnalyticsLoggerProvider.get());
  }

  public static void injectBillingRepository(SyncFragment instance,
      BillingRepository billingRepository) {
    // The field is written directly from another class, so it must stay non-private and reachable
    // from this package.
    instance.billingRepository = billingRepository;
  }

  public static void injectTokenRepository(SyncFragment instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }

  public static void injectViewModelFactory(SyncFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnotherAnalyticsLogger(SyncFragment instance,
      AnotherAnalyticsLogger anotherAnalyticsLogger) {
    instance.anotherAnalyticsLogger = anotherAnalyticsLogger;
  }
}

/*
 * Fills the injectable fields of a SyncActivity after the activity exists, since Android, not
 * Dagger, constructs activities. injectMembers pulls one value from each of the four providers and
 * writes them in a fixed order: first the Android injector through the dagger.android helper, then
 * the analytics logger, the ViewModel factory and the token repository. Each static inject method
 * sets a single field and can be called on its own. They assign whatever they are given, including
 * null.
 */
package symerio.instaspacer.ui.sync;

import androidx.lifecycle.ViewModelProvider;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SyncActivity_MembersInjector implements MembersInjector<SyncActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public SyncActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.anotherAnalyticsLoggerProvider = anotherAnalyticsLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static MembersInjector<SyncActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new SyncActivity_MembersInjector(androidInjectorProvider, anotherAnalyticsLoggerProvider, viewModelFactoryProvider, tokenRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncActivity instance) {
    // The Android injector field belongs to the DaggerAppCompatActivity superclass, so it is set
    // through that class's members injector and not by a direct assignment here.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnotherAnalyticsLogger(instance, anotherAnalyticsLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokenRepository(instance, tokenRepositoryProvider.get());
  }

  public static void injectAnotherAnalyticsLogger(SyncActivity instance,
      AnotherAnalyticsLogger anotherAnalyticsLogger) {
    // This direct field write needs the field to be visible from this package; making the field
    // private would break the assignment.
    instance.anotherAnalyticsLogger = anotherAnalyticsLogger;
  }

  public static void injectViewModelFactory(SyncActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenRepository(SyncActivity instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }
}

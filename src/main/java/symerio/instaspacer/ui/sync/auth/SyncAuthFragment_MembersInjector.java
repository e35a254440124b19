/*
 * Injects the fields of a SyncAuthFragment once Android has created it, since Dagger does not
 * construct fragments. injectMembers resolves four providers. It sets the fragment's Android
 * injector through the dagger.android DaggerFragment helper, then its ViewModel factory, token
 * repository and preference manager. Each static inject method writes one field and may be called
 * alone.
 */
package symerio.instaspacer.ui.sync.auth;

import androidx.lifecycle.ViewModelProvider;

import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.TokenRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SyncAuthFragment_MembersInjector implements MembersInjector<SyncAuthFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SyncAuthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<SyncAuthFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SyncAuthFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, tokenRepositoryProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(SyncAuthFragment instance) {
    // The Android injector field sits in the DaggerFragment superclass, so this step uses that
    // class's members injector instead of writing the field directly.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // TokenRepository is the same type that SyncActivityModule provides; which instance arrives
    // here depends on the component that builds this injector.
    injectTokenRepository(instance, tokenRepositoryProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectViewModelFactory(SyncAuthFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenRepository(SyncAuthFragment instance,
      TokenRepository tokenRepository) {
    // The value is assigned without a null check, so a null argument leaves the field null.
    instance.tokenRepository = tokenRepository;
  }

  public static void injectPrefManager(SyncAuthFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}

/*
 * Supplies TokenRepository to Dagger by delegating to SyncActivityModule.provideTokenRepository
 * with the current SyncActivity and PrefManager. get resolves both providers on each call and
 * routes through the static provideTokenRepository. That method passes the module's result through
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package symerio.instaspacer.ui.sync;

import symerio.instaspacer.helper.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncActivityModule_ProvideTokenRepositoryFactory implements Factory<TokenRepository> {
  /**
   * The module instance is held directly, not through a provider, because provideTokenRepository
   * is an instance method called on it.
   */
  private final SyncActivityModule module;

  private final Provider<SyncActivity> activityProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SyncActivityModule_ProvideTokenRepositoryFactory(SyncActivityModule module,
      Provider<SyncActivity> activityProvider, Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public TokenRepository get() {
    return provideTokenRepository(module, activityProvider.get(), prefManagerProvider.get());
  }

  public static SyncActivityModule_ProvideTokenRepositoryFactory create(
      SyncActivityModule module, Provider<SyncActivity> activityProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SyncActivityModule_ProvideTokenRepositoryFactory(module, activityProvider, prefManagerProvider);
  }

  public static TokenRepository provideTokenRepository(SyncActivityModule instance,
      SyncActivity activity, PrefManager prefManager) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository(activity, prefManager));
  }
}

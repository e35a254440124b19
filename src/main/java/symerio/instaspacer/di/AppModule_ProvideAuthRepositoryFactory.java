/*
 * Produces an AuthRepository by pulling five dependencies from their providers: the billing
 * repository, auth API, user API, preference manager and logger. It passes them, with the stored
 * AppModule, to that module's provideAuthRepository method. The factory keeps no result: each get
 * resolves every provider anew and calls the module again. Any sharing of instances therefore
 * depends on how the component that wires them scopes the providers and this factory.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.auth.PostMeAuthApi;
import symerio.instaspacer.network.user.UserApi;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AppModule module;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<PostMeAuthApi> authApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnotherAnalyticsLogger> loggerProvider;

  public AppModule_ProvideAuthRepositoryFactory(AppModule module,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PostMeAuthApi> authApiProvider, Provider<UserApi> userApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AnotherAnalyticsLogger> loggerProvider) {
    this.module = module;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.userApiProvider = userApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Providers are resolved in argument order, billing repository first, so a failure while
   * building one stops before the later ones are requested.
   */
  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, billingRepositoryProvider.get(), authApiProvider.get(), userApiProvider.get(), prefManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Takes the same parameters as the constructor, in the same order, and only wraps construction.
   */
  public static AppModule_ProvideAuthRepositoryFactory create(AppModule module,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PostMeAuthApi> authApiProvider, Provider<UserApi> userApiProvider,
      Provider<PrefManager> prefManagerProvider, Provider<AnotherAnalyticsLogger> loggerProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, billingRepositoryProvider, authApiProvider, userApiProvider, prefManagerProvider, loggerProvider);
  }

  /**
   * A null result from the module is rejected with NullPointerException.
   */
  public static AuthRepository provideAuthRepository(AppModule instance,
      BillingRepository billingRepository, PostMeAuthApi authApi, UserApi userApi,
      PrefManager prefManager, AnotherAnalyticsLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(billingRepository, authApi, userApi, prefManager, logger));
  }
}

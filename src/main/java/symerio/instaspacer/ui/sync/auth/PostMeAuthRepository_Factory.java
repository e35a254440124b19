/*
 * Builds PostMeAuthRepository for Dagger from five providers covering billing, the auth and user
 * network APIs, preferences and analytics logging. create only stores the providers. get resolves
 * each one in constructor order and hands the values to newInstance, which invokes the
 * constructor. No instance is kept, so every get call constructs a new repository unless the graph
 * scopes this binding.
 */
package symerio.instaspacer.ui.sync.auth;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.network.auth.PostMeAuthApi;
import symerio.instaspacer.network.user.UserApi;
import symerio.instaspacer.ui.sync.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostMeAuthRepository_Factory implements Factory<PostMeAuthRepository> {
  /**
   * Each provider field matches one constructor parameter, so adding a parameter to the repository
   * needs a matching field, constructor argument and get argument here.
   */
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<PostMeAuthApi> authApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider;

  public PostMeAuthRepository_Factory(Provider<BillingRepository> billingRepositoryProvider,
      Provider<PostMeAuthApi> authApiProvider, Provider<UserApi> userApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.userApiProvider = userApiProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.anotherAnalyticsLoggerProvider = anotherAnalyticsLoggerProvider;
  }

  @Override
  public PostMeAuthRepository get() {
    // The argument order must match newInstance exactly; all five parameters have distinct types,
    // so a swap fails to compile instead of silently passing the wrong value.
    return newInstance(billingRepositoryProvider.get(), authApiProvider.get(), userApiProvider.get(), prefManagerProvider.get(), anotherAnalyticsLoggerProvider.get());
  }

  public static PostMeAuthRepository_Factory create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PostMeAuthApi> authApiProvider, Provider<UserApi> userApiProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider) {
    return new PostMeAuthRepository_Factory(billingRepositoryProvider, authApiProvider, userApiProvider, prefManagerProvider, anotherAnalyticsLoggerProvider);
  }

  public static PostMeAuthRepository newInstance(BillingRepository billingRepository,
      PostMeAuthApi authApi, UserApi userApi, PrefManager prefManager,
      AnotherAnalyticsLogger anotherAnalyticsLogger) {
    return new PostMeAuthRepository(billingRepository, authApi, userApi, prefManager, anotherAnalyticsLogger);
  }
}

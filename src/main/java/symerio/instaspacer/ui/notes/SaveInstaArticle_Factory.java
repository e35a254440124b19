/*
 * Supplies SaveInstaArticle objects from seven providers: RealmHelper, AnalyticsLogger,
 * AnotherAnalyticsLogger, PostsRepository, BillingRepository, PrefManager and a coroutine
 * dispatcher. The constructor and create store the providers untouched. get resolves all of them,
 * and newInstance passes the values to the SaveInstaArticle constructor. Unlike
 * DeleteInstaArticle_Factory, it adds RealmHelper and puts BillingRepository before PrefManager,
 * so the argument orders of the two factories differ. As a Provider of SaveInstaArticle, it can
 * serve as the first dependency of EditTextViewModel_Factory.
 */
package symerio.instaspacer.ui.notes;

import symerio.instaspacer.helper.AnalyticsLogger;
import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.helper.RealmHelper;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveInstaArticle_Factory implements Factory<SaveInstaArticle> {
  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SaveInstaArticle_Factory(Provider<RealmHelper> realmHelperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.realmHelperProvider = realmHelperProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Providers are resolved left to right. If one throws, no SaveInstaArticle is created and the
   * values already obtained are dropped.
   */
  @Override
  public SaveInstaArticle get() {
    return newInstance(realmHelperProvider.get(), analyticsLoggerProvider.get(), amplitudeLoggerProvider.get(), postsRepositoryProvider.get(), billingRepositoryProvider.get(), prefManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * This is the static twin of the constructor and calls no provider.
   */
  public static SaveInstaArticle_Factory create(Provider<RealmHelper> realmHelperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PrefManager> prefManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SaveInstaArticle_Factory(realmHelperProvider, analyticsLoggerProvider, amplitudeLoggerProvider, postsRepositoryProvider, billingRepositoryProvider, prefManagerProvider, dispatcherProvider);
  }

  /**
   * The parameter order mirrors the SaveInstaArticle constructor call below, with RealmHelper
   * first and the dispatcher last.
   */
  public static SaveInstaArticle newInstance(RealmHelper realmHelper,
      AnalyticsLogger analyticsLogger, AnotherAnalyticsLogger amplitudeLogger,
      PostsRepository postsRepository, BillingRepository billingRepository, PrefManager prefManager,
      CoroutineDispatcher dispatcher) {
    return new SaveInstaArticle(realmHelper, analyticsLogger, amplitudeLogger, postsRepository, billingRepository, prefManager, dispatcher);
  }
}

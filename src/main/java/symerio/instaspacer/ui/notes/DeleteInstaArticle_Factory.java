/*
 * Builds DeleteInstaArticle objects from six providers: AnalyticsLogger, AnotherAnalyticsLogger,
 * PostsRepository, PrefManager, BillingRepository and a coroutine dispatcher. The constructor and
 * create just keep the providers. get resolves every provider and passes the results to
 * newInstance, which calls the DeleteInstaArticle constructor. Dagger's Factory is itself a
 * Provider, so this class can be handed to EditTextViewModel_Factory as its
 * deleteInstaArticleProvider.
 */
package symerio.instaspacer.ui.notes;

import symerio.instaspacer.helper.AnalyticsLogger;
import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteInstaArticle_Factory implements Factory<DeleteInstaArticle> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeleteInstaArticle_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call resolves all six providers again. Whether two results share a logger or a repository
   * therefore depends on how those bindings are scoped, not on this factory.
   */
  @Override
  public DeleteInstaArticle get() {
    return newInstance(analyticsLoggerProvider.get(), amplitudeLoggerProvider.get(), postsRepositoryProvider.get(), prefManagerProvider.get(), billingRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * This is the static twin of the constructor. It calls no provider, so creating the factory
   * triggers no construction.
   */
  public static DeleteInstaArticle_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider,
      Provider<PostsRepository> postsRepositoryProvider, Provider<PrefManager> prefManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteInstaArticle_Factory(analyticsLoggerProvider, amplitudeLoggerProvider, postsRepositoryProvider, prefManagerProvider, billingRepositoryProvider, dispatcherProvider);
  }

  /**
   * Arguments are positional and follow the DeleteInstaArticle constructor's order: the two
   * loggers first, then the repository, preferences and billing, with the dispatcher last.
   */
  public static DeleteInstaArticle newInstance(AnalyticsLogger analyticsLogger,
      AnotherAnalyticsLogger amplitudeLogger, PostsRepository postsRepository,
      PrefManager prefManager, BillingRepository billingRepository, CoroutineDispatcher dispatcher) {
    return new DeleteInstaArticle(analyticsLogger, amplitudeLogger, postsRepository, prefManager, billingRepository, dispatcher);
  }
}

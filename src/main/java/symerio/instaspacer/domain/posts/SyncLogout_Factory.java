/*
 * Builds SyncLogout for Dagger from five providers: preferences, the posts and token repositories,
 * an analytics logger and a coroutine dispatcher. The constructor only stores the providers.
 * Nothing is resolved until get() runs. get() then asks each provider once, in constructor order,
 * and hands the results to newInstance.
 */
package symerio.instaspacer.domain.posts;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.PostsRepository;
import symerio.instaspacer.ui.sync.TokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncLogout_Factory implements Factory<SyncLogout> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AnotherAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SyncLogout_Factory(Provider<PrefManager> prefManagerProvider, Provider<PostsRepository> postsRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<AnotherAnalyticsLogger> analyticsLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SyncLogout get() {
    // Each call resolves every provider again and constructs a new SyncLogout, so whether
    // dependencies are shared depends on the providers, not on this factory.
    return newInstance(prefManagerProvider.get(), postsRepositoryProvider.get(), tokenRepositoryProvider.get(), analyticsLoggerProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * create only wraps the constructor, so the two are interchangeable.
   */
  public static SyncLogout_Factory create(Provider<PrefManager> prefManagerProvider, Provider<PostsRepository> postsRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<AnotherAnalyticsLogger> analyticsLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SyncLogout_Factory(prefManagerProvider, postsRepositoryProvider, tokenRepositoryProvider, analyticsLoggerProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes ready-built dependencies and skips the providers, so SyncLogout can be built without
   * Dagger. The argument order must match the SyncLogout constructor.
   */
  public static SyncLogout newInstance(PrefManager prefManager, PostsRepository postsRepository, TokenRepository tokenRepository, AnotherAnalyticsLogger analyticsLogger, CoroutineDispatcher coroutineDispatcher) {
    return new SyncLogout(prefManager, postsRepository, tokenRepository, analyticsLogger, coroutineDispatcher);
  }
}

/*
 * Builds SyncPosts for Dagger from five providers: the posts repository, preferences, the billing
 * repository, an analytics logger and a coroutine dispatcher. The providers are stored at
 * construction and resolved only inside get(). get() passes them to newInstance in the order the
 * SyncPosts constructor expects. That order differs from SyncLogout's, where preferences come
 * first.
 */
package symerio.instaspacer.domain.posts;

import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.ui.sync.BillingRepository;
import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncPosts_Factory implements Factory<SyncPosts> {
  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SyncPosts_Factory(Provider<PostsRepository> postsRepositoryProvider, Provider<PrefManager> prefManagerProvider, Provider<BillingRepository> billingRepositoryProvider, Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.anotherAnalyticsLoggerProvider = anotherAnalyticsLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SyncPosts get() {
    // Every call resolves all five providers anew and returns a fresh SyncPosts, so any sharing of
    // repositories comes from the providers' own scoping.
    return newInstance(postsRepositoryProvider.get(), prefManagerProvider.get(), billingRepositoryProvider.get(), anotherAnalyticsLoggerProvider.get(), dispatcherProvider.get());
  }

  public static SyncPosts_Factory create(Provider<PostsRepository> postsRepositoryProvider, Provider<PrefManager> prefManagerProvider, Provider<BillingRepository> billingRepositoryProvider, Provider<AnotherAnalyticsLogger> anotherAnalyticsLoggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    // A static wrapper around the constructor, with the same argument order.
    return new SyncPosts_Factory(postsRepositoryProvider, prefManagerProvider, billingRepositoryProvider, anotherAnalyticsLoggerProvider, dispatcherProvider);
  }

  public static SyncPosts newInstance(PostsRepository postsRepository, PrefManager prefManager, BillingRepository billingRepository, AnotherAnalyticsLogger anotherAnalyticsLogger, CoroutineDispatcher dispatcher) {
    // Builds SyncPosts directly from existing dependencies, bypassing the providers entirely.
    return new SyncPosts(postsRepository, prefManager, billingRepository, anotherAnalyticsLogger, dispatcher);
  }
}

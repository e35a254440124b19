package symerio.instaspacer.domain.posts;

import symerio.instaspacer.helper.AnalyticsLogger;
import symerio.instaspacer.helper.AnotherAnalyticsLogger;
import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates ManageMedia from a PostsRepository, an AnalyticsLogger, an AnotherAnalyticsLogger and a
 * CoroutineDispatcher. The get method resolves all four providers and newInstance passes them to
 * the constructor in that order, so each get makes a new ManageMedia unless the graph scopes it.
 * The four parameter types differ, so a misordered argument fails to compile rather than swapping
 * dependencies.
 */
public final class ManageMedia_Factory implements Factory<ManageMedia> {
  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Holds the AnotherAnalyticsLogger provider under the name amplitudeLoggerProvider; it feeds the
   * third constructor argument.
   */
  private final Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ManageMedia_Factory(Provider<PostsRepository> postsRepositoryProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.amplitudeLoggerProvider = amplitudeLoggerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ManageMedia get() {
    // The four providers are asked again on every call; no value is kept between calls.
    return newInstance(postsRepositoryProvider.get(), analyticsLoggerProvider.get(), amplitudeLoggerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ManageMedia_Factory create(Provider<PostsRepository> postsRepositoryProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AnotherAnalyticsLogger> amplitudeLoggerProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ManageMedia_Factory(postsRepositoryProvider, analyticsLoggerProvider, amplitudeLoggerProvider, coroutineDispatcherProvider);
  }

  public static ManageMedia newInstance(PostsRepository postsRepository, AnalyticsLogger analyticsLogger, AnotherAnalyticsLogger amplitudeLogger, CoroutineDispatcher coroutineDispatcher) {
    // Static, so callers holding all four values can build the use case directly; no null check is
    // made.
    return new ManageMedia(postsRepository, analyticsLogger, amplitudeLogger, coroutineDispatcher);
  }
}

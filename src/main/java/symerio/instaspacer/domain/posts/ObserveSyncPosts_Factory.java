package symerio.instaspacer.domain.posts;

import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates ObserveSyncPosts from a PostsRepository and a CoroutineDispatcher. The get method
 * resolves both providers and newInstance calls the constructor, so a new instance comes from each
 * get unless the graph scopes the binding.
 */
public final class ObserveSyncPosts_Factory implements Factory<ObserveSyncPosts> {
  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ObserveSyncPosts_Factory(Provider<PostsRepository> postsRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveSyncPosts get() {
    // The repository and the dispatcher are fetched from their providers on every call.
    return newInstance(postsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ObserveSyncPosts_Factory create(Provider<PostsRepository> postsRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ObserveSyncPosts_Factory(postsRepositoryProvider, dispatcherProvider);
  }

  public static ObserveSyncPosts newInstance(PostsRepository postsRepository, CoroutineDispatcher dispatcher) {
    // A plain constructor call, repository first and dispatcher second, with no null check.
    return new ObserveSyncPosts(postsRepository, dispatcher);
  }
}

/*
 * Supplies NotesViewModel instances built from a PostsRepository, a SyncPosts and an
 * ObserveSyncPosts. The providers are only stored at construction. get resolves all three on every
 * call, and newInstance passes them in order to the NotesViewModel constructor.
 */
package symerio.instaspacer.ui.notes;

import symerio.instaspacer.domain.posts.ObserveSyncPosts;
import symerio.instaspacer.domain.posts.SyncPosts;
import symerio.instaspacer.ui.sync.PostsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesViewModel_Factory implements Factory<NotesViewModel> {
  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<SyncPosts> syncPostsProvider;

  private final Provider<ObserveSyncPosts> observeSyncPostsProvider;

  public NotesViewModel_Factory(Provider<PostsRepository> postsRepositoryProvider,
      Provider<SyncPosts> syncPostsProvider, Provider<ObserveSyncPosts> observeSyncPostsProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.syncPostsProvider = syncPostsProvider;
    this.observeSyncPostsProvider = observeSyncPostsProvider;
  }

  /**
   * Returns a fresh NotesViewModel on every call. Whether those instances share one repository
   * depends on the scope of the PostsRepository binding.
   */
  @Override
  public NotesViewModel get() {
    return newInstance(postsRepositoryProvider.get(), syncPostsProvider.get(), observeSyncPostsProvider.get());
  }

  public static NotesViewModel_Factory create(Provider<PostsRepository> postsRepositoryProvider,
      Provider<SyncPosts> syncPostsProvider, Provider<ObserveSyncPosts> observeSyncPostsProvider) {
    return new NotesViewModel_Factory(postsRepositoryProvider, syncPostsProvider, observeSyncPostsProvider);
  }

  /**
   * Needs no providers, so it can build a NotesViewModel from values already in hand.
   */
  public static NotesViewModel newInstance(PostsRepository postsRepository, SyncPosts syncPosts,
      ObserveSyncPosts observeSyncPosts) {
    return new NotesViewModel(postsRepository, syncPosts, observeSyncPosts);
  }
}

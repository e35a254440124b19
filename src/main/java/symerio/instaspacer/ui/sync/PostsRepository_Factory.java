/*
 * Builds PostsRepository instances for Dagger's object graph from six providers, one per
 * constructor argument. The graph gets the factory through create, which only stores the
 * providers. Each later get call asks every provider for a value in constructor order and passes
 * the values to newInstance, which calls the constructor directly. The factory holds no repository
 * itself, so whether callers share one repository depends on how the graph wraps this factory.
 */
package symerio.instaspacer.ui.sync;

import symerio.instaspacer.extensions.PathConverter;
import symerio.instaspacer.helper.FileStorage;
import symerio.instaspacer.helper.PrefManager;
import symerio.instaspacer.local.PostsStore;
import symerio.instaspacer.network.posts.PostMePostsApi;
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostsRepository_Factory implements Factory<PostsRepository> {
  /**
   * Providers are held instead of values so that each dependency is resolved at get time, not when
   * the factory is built.
   */
  private final Provider<PostMePostsApi> apiProvider;

  private final Provider<PostsStore> postsStoreProvider;

  private final Provider<PostDTOToInstaItemMapper> postDTOMapperProvider;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<PathConverter> pathConverterProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public PostsRepository_Factory(Provider<PostMePostsApi> apiProvider,
      Provider<PostsStore> postsStoreProvider,
      Provider<PostDTOToInstaItemMapper> postDTOMapperProvider,
      Provider<FileStorage> fileStorageProvider, Provider<PathConverter> pathConverterProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.apiProvider = apiProvider;
    this.postsStoreProvider = postsStoreProvider;
    this.postDTOMapperProvider = postDTOMapperProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.pathConverterProvider = pathConverterProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public PostsRepository get() {
    // Calls the providers left to right in the order of the constructor's parameters; if a
    // provider throws, the exception surfaces here before any repository is built.
    return newInstance(apiProvider.get(), postsStoreProvider.get(), postDTOMapperProvider.get(), fileStorageProvider.get(), pathConverterProvider.get(), prefManagerProvider.get());
  }

  public static PostsRepository_Factory create(Provider<PostMePostsApi> apiProvider,
      Provider<PostsStore> postsStoreProvider,
      Provider<PostDTOToInstaItemMapper> postDTOMapperProvider,
      Provider<FileStorage> fileStorageProvider, Provider<PathConverter> pathConverterProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new PostsRepository_Factory(apiProvider, postsStoreProvider, postDTOMapperProvider, fileStorageProvider, pathConverterProvider, prefManagerProvider);
  }

  public static PostsRepository newInstance(PostMePostsApi api, PostsStore postsStore,
      PostDTOToInstaItemMapper postDTOMapper, FileStorage fileStorage,
      PathConverter pathConverter, PrefManager prefManager) {
    return new PostsRepository(api, postsStore, postDTOMapper, fileStorage, pathConverter, prefManager);
  }
}

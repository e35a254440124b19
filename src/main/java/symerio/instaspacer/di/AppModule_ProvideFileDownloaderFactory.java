/*
 * Creates the FileStorage instance. Each get fetches a Context and a PostMePostsApi from their
 * providers and hands both, with the held AppModule, to provideFileDownloader. The method name
 * differs from the produced type, so injection sites request FileStorage, not a downloader type.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.helper.FileStorage;
import symerio.instaspacer.network.posts.PostMePostsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileDownloaderFactory implements Factory<FileStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PostMePostsApi> postMePostsApiProvider;

  public AppModule_ProvideFileDownloaderFactory(AppModule module,
      Provider<Context> contextProvider, Provider<PostMePostsApi> postMePostsApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.postMePostsApiProvider = postMePostsApiProvider;
  }

  /**
   * The Context is requested before the posts API, matching the module method's parameter order.
   */
  @Override
  public FileStorage get() {
    return provideFileDownloader(module, contextProvider.get(), postMePostsApiProvider.get());
  }

  public static AppModule_ProvideFileDownloaderFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<PostMePostsApi> postMePostsApiProvider) {
    return new AppModule_ProvideFileDownloaderFactory(module, contextProvider, postMePostsApiProvider);
  }

  /**
   * A null FileStorage from the module triggers NullPointerException.
   */
  public static FileStorage provideFileDownloader(AppModule instance, Context context,
      PostMePostsApi postMePostsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloader(context, postMePostsApi));
  }
}

/*
 * Creates the PostsStore from a RealmHelper. The get method pulls the helper from its provider and
 * passes it to the held CoreModule's providePostStore, so the RealmHelper binding must resolve
 * first. A null store is rejected.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.helper.RealmHelper;
import symerio.instaspacer.local.PostsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePostStoreFactory implements Factory<PostsStore> {
  private final CoreModule module;

  private final Provider<RealmHelper> realmHelperProvider;

  public CoreModule_ProvidePostStoreFactory(CoreModule module,
      Provider<RealmHelper> realmHelperProvider) {
    this.module = module;
    this.realmHelperProvider = realmHelperProvider;
  }

  /**
   * The RealmHelper is fetched on each call, not captured at construction.
   */
  @Override
  public PostsStore get() {
    return providePostStore(module, realmHelperProvider.get());
  }

  public static CoreModule_ProvidePostStoreFactory create(CoreModule module,
      Provider<RealmHelper> realmHelperProvider) {
    return new CoreModule_ProvidePostStoreFactory(module, realmHelperProvider);
  }

  public static PostsStore providePostStore(CoreModule instance, RealmHelper realmHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providePostStore(realmHelper));
  }
}

/*
 * Supplies RealmHelper instances from a Context. Each get asks the context provider and hands the
 * context, with the held CoreModule, to provideRealmHelper. The PostsStore factory in this package
 * consumes this type through its own provider.
 */
package symerio.instaspacer.di;

import android.content.Context;

import symerio.instaspacer.helper.RealmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideRealmHelperFactory implements Factory<RealmHelper> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideRealmHelperFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmHelper get() {
    return provideRealmHelper(module, contextProvider.get());
  }

  public static CoreModule_ProvideRealmHelperFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideRealmHelperFactory(module, contextProvider);
  }

  /**
   * A null RealmHelper from the module causes NullPointerException.
   */
  public static RealmHelper provideRealmHelper(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmHelper(context));
  }
}

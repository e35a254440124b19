/*
 * Lets SyncFragment instances be injected through dagger.android. It declares a fragment-scoped
 * subcomponent whose factory builds an injector for SyncFragment. It binds that factory into a map
 * keyed by SyncFragment.class, where the dispatching injector looks up the factory matching a
 * fragment's class.
 */
package symerio.instaspacer.ui.sync.sync;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SyncModule_ContributeSyncFragment$app_release.SyncFragmentSubcomponent.class)
public abstract class SyncModule_ContributeSyncFragment$app_release {
  /**
   * The private constructor blocks instantiation, because Dagger reads this class only for its
   * annotations.
   */
  private SyncModule_ContributeSyncFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(SyncFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SyncFragmentSubcomponent.Factory builder);

  /**
   * Subcomponent that injects {@link SyncFragment}.
   */
  @FragmentScoped
  @Subcomponent
  public interface SyncFragmentSubcomponent extends AndroidInjector<SyncFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncFragment> {
    }
  }
}

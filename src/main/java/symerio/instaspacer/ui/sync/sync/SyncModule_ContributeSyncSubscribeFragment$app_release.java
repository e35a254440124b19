package symerio.instaspacer.ui.sync.sync;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Does for SyncSubscribeFragment what the SyncFragment module does for SyncFragment. The
 * subcomponent is fragment-scoped, and its factory is bound into the dispatching injector's map
 * under SyncSubscribeFragment.class.
 */
@dagger.Module(subcomponents = SyncModule_ContributeSyncSubscribeFragment$app_release.SyncSubscribeFragmentSubcomponent.class)
public abstract class SyncModule_ContributeSyncSubscribeFragment$app_release {
  private SyncModule_ContributeSyncSubscribeFragment$app_release() {}

  /**
   * The ClassKey must name the same class as the subcomponent's type parameter; otherwise a lookup
   * by the fragment's runtime class would not find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(SyncSubscribeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SyncSubscribeFragmentSubcomponent.Factory builder);

  /**
   * Subcomponent that injects {@link SyncSubscribeFragment}.
   */
  @FragmentScoped
  @Subcomponent
  public interface SyncSubscribeFragmentSubcomponent extends AndroidInjector<SyncSubscribeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncSubscribeFragment> {
    }
  }
}

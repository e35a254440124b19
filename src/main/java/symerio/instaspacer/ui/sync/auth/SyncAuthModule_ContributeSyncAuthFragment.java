/*
 * Registers SyncAuthFragment with dagger.android. The module declares a fragment-scoped
 * subcomponent and binds the subcomponent's factory into a map keyed by the SyncAuthFragment
 * class. A dispatching injector can then look up that key and create a subcomponent to inject the
 * fragment.
 */
package symerio.instaspacer.ui.sync.auth;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = SyncAuthModule_ContributeSyncAuthFragment.SyncAuthFragmentSubcomponent.class
)
public abstract class SyncAuthModule_ContributeSyncAuthFragment {
  private SyncAuthModule_ContributeSyncAuthFragment() {}

  @Binds
  @ClassKey(SyncAuthFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SyncAuthFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface SyncAuthFragmentSubcomponent extends AndroidInjector<SyncAuthFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncAuthFragment> {}
  }
}

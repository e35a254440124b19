/*
 * Registers the SubscribeFragment injector factory in a map keyed by the fragment class, so a
 * DispatchingAndroidInjector holding that map can find the fragment-scoped subcomponent that
 * injects SubscribeFragment.
 */
package symerio.instaspacer;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SubscribeModule_ContributeSubscribeFragment$app_release.SubscribeFragmentSubcomponent.class)
public abstract class SubscribeModule_ContributeSubscribeFragment$app_release {
  /**
   * The private constructor means the module is only read for its annotations and abstract
   * binding, never instantiated.
   */
  private SubscribeModule_ContributeSubscribeFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(SubscribeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscribeFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface SubscribeFragmentSubcomponent extends AndroidInjector<SubscribeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscribeFragment> {
    }
  }
}

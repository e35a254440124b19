/*
 * Declares a Dagger module that registers a subcomponent for injecting FeedFragment. The binding
 * method puts that subcomponent's factory into the class-keyed map of AndroidInjector factories,
 * under the FeedFragment class, where the dispatching injector looks it up when a FeedFragment is
 * injected.
 */
package symerio.instaspacer.ui.fragments;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FeedModule_ContributeFeedFragment$app_release.FeedFragmentSubcomponent.class)
public abstract class FeedModule_ContributeFeedFragment$app_release {
  /**
   * The module is abstract with a private constructor; Dagger only reads its annotations and
   * binding.
   */
  private FeedModule_ContributeFeedFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(FeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface FeedFragmentSubcomponent extends AndroidInjector<FeedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedFragment> {}
  }
}

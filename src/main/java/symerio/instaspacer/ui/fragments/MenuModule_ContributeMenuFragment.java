/*
 * Registers a fragment-scoped subcomponent for MenuFragment and binds its factory into the
 * class-keyed map of AndroidInjector factories, so the dispatching injector can find the matching
 * injector when a MenuFragment is injected.
 */
package symerio.instaspacer.ui.fragments;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MenuModule_ContributeMenuFragment.MenuFragmentSubcomponent.class)
public abstract class MenuModule_ContributeMenuFragment {
  private MenuModule_ContributeMenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFragmentSubcomponent.Factory builder);

  /**
   * Bindings marked FragmentScoped are shared within one instance of this subcomponent.
   */
  @FragmentScoped
  @Subcomponent
  public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFragment> {}
  }
}

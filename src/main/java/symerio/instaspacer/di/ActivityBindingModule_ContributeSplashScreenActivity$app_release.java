/*
 * Makes SplashScreenActivity injectable through dagger.android by binding its subcomponent factory
 * into the class-keyed injector-factory map. The subcomponent installs no modules, so it can only
 * supply bindings inherited from its parent component.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.SplashScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBindingModule_ContributeSplashScreenActivity$app_release.SplashScreenActivitySubcomponent.class
)
public abstract class ActivityBindingModule_ContributeSplashScreenActivity$app_release {
  private ActivityBindingModule_ContributeSplashScreenActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory builder);

  /**
   * No modules are listed here, so any binding the activity's injected members need must come from
   * the parent component.
   */
  @ActivityScoped
  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}

/*
 * Registers an injector factory for EditTextActivity with dagger.android. The abstract binding
 * puts the subcomponent's factory into a map keyed by the activity class. The subcomponent it
 * names injects that activity using SubscribeModule bindings inside the ActivityScoped scope.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.SubscribeModule;
import symerio.instaspacer.ui.notes.EditTextActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBindingModule_ContributeEditTextActivity$app_release.EditTextActivitySubcomponent.class
)
public abstract class ActivityBindingModule_ContributeEditTextActivity$app_release {
  private ActivityBindingModule_ContributeEditTextActivity$app_release() {}

  /**
   * Keyed by EditTextActivity.class, so injecting an activity of that class through the map finds
   * this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(EditTextActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditTextActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(modules = SubscribeModule.class)
  public interface EditTextActivitySubcomponent extends AndroidInjector<EditTextActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditTextActivity> {}
  }
}

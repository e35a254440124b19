/*
 * Wires MainActivity into dagger.android. The map binding exposes the nested subcomponent's
 * factory under the MainActivity class key. Each subcomponent created from that factory injects
 * the activity using bindings from NotesModule and SubscribeModule, held in the ActivityScoped
 * scope for that subcomponent's life.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.SubscribeModule;
import symerio.instaspacer.ui.main.MainActivity;
import symerio.instaspacer.ui.notes.NotesModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.class
)
public abstract class ActivityBindingModule_ContributeMainActivity$app_release {
  private ActivityBindingModule_ContributeMainActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * ActivityScoped bindings are shared within one subcomponent instance, not across separate
   * injections.
   */
  @ActivityScoped
  @Subcomponent(
      modules = {
          NotesModule.class,
          SubscribeModule.class
      }
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}

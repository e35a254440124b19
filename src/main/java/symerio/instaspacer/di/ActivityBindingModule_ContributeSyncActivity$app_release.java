/*
 * Gives SyncActivity its own dagger.android subcomponent. The class-keyed map binding hands the
 * subcomponent's factory to the injector lookup. The subcomponent combines SyncModule,
 * SyncAuthModule and SyncActivityModule, so bindings from all three, plus the parent's, are
 * available when the activity is injected.
 */
package symerio.instaspacer.di;

import symerio.instaspacer.ui.sync.SyncActivity;
import symerio.instaspacer.ui.sync.SyncActivityModule;
import symerio.instaspacer.ui.sync.auth.SyncAuthModule;
import symerio.instaspacer.ui.sync.sync.SyncModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityBindingModule_ContributeSyncActivity$app_release.SyncActivitySubcomponent.class
)
public abstract class ActivityBindingModule_ContributeSyncActivity$app_release {
  private ActivityBindingModule_ContributeSyncActivity$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(SyncActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SyncActivitySubcomponent.Factory builder);

  /**
   * All three modules share this single ActivityScoped subcomponent, so scoped bindings from any
   * of them resolve to one instance per subcomponent.
   */
  @ActivityScoped
  @Subcomponent(
      modules = {
          SyncModule.class,
          SyncAuthModule.class,
          SyncActivityModule.class
      }
  )
  public interface SyncActivitySubcomponent extends AndroidInjector<SyncActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncActivity> {}
  }
}

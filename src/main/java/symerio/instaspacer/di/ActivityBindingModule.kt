/*
 * Declares which activities Dagger's Android injection can inject and which modules each
 * activity's subcomponent installs, and adds two view models to the map that ViewModelFactory
 * reads. Each @ContributesAndroidInjector method generates its own subcomponent, so
 * @ActivityScoped bindings inside it live as long as that activity instance.
 */
package symerio.instaspacer.di

import androidx.lifecycle.ViewModel
import symerio.instaspacer.SplashScreenActivity
import symerio.instaspacer.SubscribeModule
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.notes.EditTextActivity
import symerio.instaspacer.ui.notes.EditTextViewModel
import symerio.instaspacer.ui.notes.NotesModule
import symerio.instaspacer.ui.sync.SyncActivity
import symerio.instaspacer.ui.sync.SyncActivityModule
import symerio.instaspacer.ui.sync.SyncViewModel
import symerio.instaspacer.ui.sync.auth.SyncAuthModule
import symerio.instaspacer.ui.sync.sync.SyncModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ActivityBindingModule {

    /**
     * MainActivity and EditTextActivity both install SubscribeModule, so SubscribeFragment can be
     * injected while hosted by either one.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [NotesModule::class, SubscribeModule::class])
    internal abstract fun contributeMainActivity(): MainActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SubscribeModule::class])
    internal abstract fun contributeEditTextActivity(): EditTextActivity

    @ActivityScoped
    @ContributesAndroidInjector
    internal abstract fun contributeSplashScreenActivity(): SplashScreenActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SyncModule::class, SyncAuthModule::class, SyncActivityModule::class])
    internal abstract fun contributeSyncActivity(): SyncActivity

    /**
     * The key must be the view model's own class, because ViewModelFactory matches requests
     * against these keys and throws when no entry fits.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditTextViewModel::class)
    internal abstract fun bindEditTextViewModel(viewModel: EditTextViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SyncViewModel::class)
    internal abstract fun bindSyncViewModel(viewModel: SyncViewModel): ViewModel
}

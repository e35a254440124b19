/*
 * Puts SyncAuthViewModel into Dagger's ViewModel map under its class key, so the injected factory
 * can build it. Also generates a fragment-scoped injector that fills SyncAuthFragment's @Inject
 * fields.
 */
package symerio.instaspacer.ui.sync.auth

import androidx.lifecycle.ViewModel
import symerio.instaspacer.di.FragmentScoped
import symerio.instaspacer.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SyncAuthModule {
    @ViewModelKey(SyncAuthViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindSyncAuthViewModel(viewModel: SyncAuthViewModel): ViewModel

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun contributeSyncAuthFragment(): SyncAuthFragment

}

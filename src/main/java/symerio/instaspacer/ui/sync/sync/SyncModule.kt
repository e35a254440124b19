/*
 * Dagger module for the sync screens. It generates fragment-scoped Android injectors for
 * SyncFragment and SyncSubscribeFragment, and it adds SyncFragmentViewModel to the ViewModel
 * multibinding map under its class key.
 */
package symerio.instaspacer.ui.sync.sync

import androidx.lifecycle.ViewModel

import symerio.instaspacer.di.FragmentScoped
import symerio.instaspacer.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SyncModule {
    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun contributeSyncFragment(): SyncFragment

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun contributeSyncSubscribeFragment(): SyncSubscribeFragment

    @Binds
    @IntoMap
    @ViewModelKey(SyncFragmentViewModel::class)
    internal abstract fun bindViewModel(viewModel: SyncFragmentViewModel): ViewModel

}

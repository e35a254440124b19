/*
 * Registers NotesFragment for fragment-scoped Dagger injection and adds NotesViewModel, keyed by
 * its class, to the multibound ViewModel map.
 */
package symerio.instaspacer.ui.notes

import androidx.lifecycle.ViewModel
import symerio.instaspacer.di.FragmentScoped
import symerio.instaspacer.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class NotesModule {

    @ContributesAndroidInjector
    @FragmentScoped
    abstract fun contributeFragment(): NotesFragment

    @Binds
    @IntoMap
    @ViewModelKey(NotesViewModel::class)
    abstract fun bindViewModel(viewModel: NotesViewModel): ViewModel
}

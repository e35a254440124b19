/*
 * Makes ViewModelFactory the binding for ViewModelProvider.Factory, so injecting the interface
 * yields it.
 */
package symerio.instaspacer.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}

package symerio.instaspacer.ui.fragments

import symerio.instaspacer.di.FragmentScoped
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger module that contributes an injector for MenuFragment.
 */

@Module
abstract class MenuModule{
    /**
     * Bindings marked FragmentScoped are shared within each MenuFragment injection.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun contributeMenuFragment(): MenuFragment
}

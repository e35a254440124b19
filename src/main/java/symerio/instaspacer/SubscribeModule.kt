/*
 * Gives any activity that installs this module a Dagger subcomponent that can inject
 * SubscribeFragment, with fragment-level scope.
 */
package symerio.instaspacer

import symerio.instaspacer.di.FragmentScoped
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SubscribeModule {

    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun contributeSubscribeFragment(): SubscribeFragment
}

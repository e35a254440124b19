/*
 * Dagger module that generates a fragment-scoped injector for FeedFragment, used by
 * AndroidSupportInjection in its onAttach.
 */
package symerio.instaspacer.ui.fragments

import symerio.instaspacer.di.FragmentScoped
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FeedModule {
    @FragmentScoped
    @ContributesAndroidInjector
    internal abstract fun contributeFeedFragment(): FeedFragment
}

/*
 * Dagger module that gives each SyncActivity component one TokenRepository, built from that
 * activity and PrefManager.
 */
package symerio.instaspacer.ui.sync

import symerio.instaspacer.di.ActivityScoped
import symerio.instaspacer.helper.PrefManager
import dagger.Module
import dagger.Provides

@Module
class SyncActivityModule {


    @ActivityScoped
    @Provides
    fun provideTokenRepository(
        activity: SyncActivity,
        prefManager: PrefManager
    ): TokenRepository {
        return TokenRepository(prefManager,activity)
    }
}

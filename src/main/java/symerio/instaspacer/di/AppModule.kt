/*
 * Binds the authentication repository and file storage interfaces to concrete classes as
 * application singletons, building each one from dependencies that other modules in AppComponent
 * provide.
 */
package symerio.instaspacer.di

import android.content.Context
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.FileStorage
import symerio.instaspacer.helper.LocalFileStorage
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.network.auth.PostMeAuthApi
import symerio.instaspacer.network.posts.PostMePostsApi
import symerio.instaspacer.network.user.UserApi
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.sync.auth.AuthRepository
import symerio.instaspacer.ui.sync.auth.PostMeAuthRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {
    /**
     * Singleton, so every injection point shares one repository instance; billing, both APIs,
     * preferences and the Amplitude-backed logger all come from other modules.
     */
    @Singleton
    @Provides
    fun provideAuthRepository(
        billingRepository: BillingRepository,
        authApi: PostMeAuthApi,
        userApi: UserApi,
        prefManager: PrefManager,
        logger: AnotherAnalyticsLogger
    ): AuthRepository {
        return PostMeAuthRepository(
            billingRepository,
            authApi,
            userApi,
            prefManager,
            logger,
        )
    }

    /**
     * Every FileStorage injection receives this single LocalFileStorage, built with the
     * application Context and the posts API.
     */
    @Singleton
    @Provides
    fun provideFileDownloader(context: Context, postMePostsApi: PostMePostsApi): FileStorage {
        return LocalFileStorage(context, postMePostsApi)
    }
}

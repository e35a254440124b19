/*
 * Provides the basic app-wide objects: the Context taken from MainApplication, preferences, the
 * Realm helper, a path converter and the posts store.
 */
package symerio.instaspacer.di

import android.content.Context
import symerio.instaspacer.MainApplication
import symerio.instaspacer.extensions.ImagePathConverter
import symerio.instaspacer.extensions.PathConverter
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.local.PostsStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoreModule {

    /**
     * Uses the application context rather than an activity, so singletons holding it keep no
     * activity alive.
     */
    @Singleton
    @Provides
    fun provideContext(app: MainApplication): Context = app.applicationContext

    @Singleton
    @Provides
    fun providePrefs(context: Context): PrefManager = PrefManager(context)

    /**
     * Unscoped, so each request builds a new RealmHelper; the singleton PostsStore keeps the one
     * it received when first created.
     */
    @Provides
    fun provideRealmHelper(context: Context): RealmHelper = RealmHelper(context)

    @Singleton
    @Provides
    fun providePathConverter(context: Context): PathConverter = ImagePathConverter()

    @Singleton
    @Provides
    fun providePostStore(realmHelper: RealmHelper): PostsStore = PostsStore(realmHelper)

}

/*
 * Maps dispatcher qualifiers to kotlinx dispatchers so classes can take a dispatcher by injection.
 */
package symerio.instaspacer.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutinesModule {

    @IoDispatcher
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * UIDispatcher and MainDispatcher are distinct qualifiers, yet both resolve to the same
     * Dispatchers.Main.
     */
    @UIDispatcher
    @Provides
    fun provideUIDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @MainDispatcher
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}

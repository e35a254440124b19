/*
 * Supplies two application-wide analytics loggers, one per interface, so each caller selects the
 * backend by the type it injects.
 */
package symerio.instaspacer.di

import android.content.Context
import symerio.instaspacer.helper.AmplitudeAnalyticsLogger
import symerio.instaspacer.helper.AnalyticsLogger
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.GoogleAnalyticsLogger
import com.amplitude.api.Amplitude
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {
    @Singleton
    @Provides
    fun provideLogger(context: Context): AnalyticsLogger = GoogleAnalyticsLogger(context)

    /**
     * Wraps Amplitude's default shared client instead of creating a separate one.
     */
    @Singleton
    @Provides
    fun provideAnotherLogger(): AnotherAnalyticsLogger =
        AmplitudeAnalyticsLogger(Amplitude.getInstance())
}

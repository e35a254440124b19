/*
 * Root Dagger component for the application: it gathers the listed modules into one singleton
 * graph and injects MainApplication. AndroidSupportInjectionModule supplies the injector maps that
 * the per-activity and per-fragment subcomponents register into.
 */
package symerio.instaspacer.di

import symerio.instaspacer.MainApplication
import symerio.instaspacer.network.subscription.WorkerBindingModule
import symerio.instaspacer.ui.fragments.FeedModule
import symerio.instaspacer.ui.fragments.MenuModule
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AnalyticsModule::class,
        ActivityBindingModule::class,
        FeedModule::class,
        MenuModule::class,
        CoreModule::class,
        CoroutinesModule::class,
        NetworkModule::class,
        BillingModule::class,
        ViewModelModule::class,
        WorkerBindingModule::class,
        BillingModule::class,
        AppModule::class]
)
interface AppComponent : AndroidInjector<MainApplication> {
    /**
     * The factory receives the MainApplication instance and binds it into the graph, which is how
     * CoreModule obtains it to provide Context.
     */
    @Component.Factory
    interface Builder : AndroidInjector.Factory<MainApplication>
}

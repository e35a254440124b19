/*
 * Sets up the process at start. It stores the application context, lets DaggerApplication inject
 * this object's fields, and builds the separate presenter graph. It then starts Realm and
 * Amplitude, hands WorkManager the injected worker factory, and schedules the daily subscription
 * check. Later steps read what earlier ones set, so the order must hold.
 */
package symerio.instaspacer

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import symerio.instaspacer.di.DaggerAppComponent
import symerio.instaspacer.network.subscription.AppWorkerFactory
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.sync.BillingRepository
import com.amplitude.api.Amplitude
import com.example.reminders.di.AppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.realm.Realm
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainApplication : DaggerApplication() {

    /**
     * Filled during super.onCreate, like workerFactory; reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var billingRepository: BillingRepository

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /**
     * Builds the injector graph from the imported DaggerAppComponent; DaggerApplication injects
     * this object and the Dagger activities through it.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)

    override fun onCreate() {
        // Set before the injection in super.onCreate: the network module reads its settings
        // through it.
        appContext = applicationContext
        super.onCreate()
        // Fully qualified because the imported DaggerAppComponent is the injector graph; this one
        // is the graph that presenters reach through MainApplication.graph.
        graph = com.example.reminders.di.DaggerAppComponent.create()
        Realm.init(this)
        // Events go to the amplitude_url setting, on this machine.
        Amplitude.getInstance().initialize(this, MainActivity.AMPLITUDE_KEY)
            .setServerUrl(getString(R.string.amplitude_url)).enableForegroundTracking(this)

        // Must follow super.onCreate, because workerFactory is injected there; WorkManager accepts
        // only one initialization per process.
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(workerFactory).build())
        // Enqueued once; later starts keep the scheduled check.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            SubscriptionCheckWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SubscriptionCheckWorker>(1, TimeUnit.DAYS).build()
        )
    }

    companion object {
        lateinit var appContext: Context
        lateinit var graph: AppComponent
    }
}

package symerio.instaspacer.network.subscription

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * WorkManager's factory: a worker whose class is mapped is built by its ChildWorkerFactory. For any
 * other class it returns null, so WorkManager falls back to its default factory.
 */
class AppWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>,
            @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factoryProvider = workerFactories.entries
            .firstOrNull { it.key.name == workerClassName }?.value ?: return null
        return factoryProvider.get().create(appContext, workerParameters)
    }
}

/*
 * Declares a map key that carries a worker class, and a module that binds
 * SubscriptionCheckWorker's assisted factory into the map AppWorkerFactory searches.
 */
package symerio.instaspacer.network.subscription

import androidx.work.ListenableWorker
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * Keys the worker factory map by worker class for AppWorkerFactory's lookup.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)

@Module
interface WorkerBindingModule {
    /**
     * A worker without a binding here makes AppWorkerFactory return null.
     */
    @Binds
    @IntoMap
    @WorkerKey(SubscriptionCheckWorker::class)
    fun bindSubscriptionCheckWorker(factory: SubscriptionCheckWorker.Factory): ChildWorkerFactory
}

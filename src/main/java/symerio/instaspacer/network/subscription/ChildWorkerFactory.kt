package symerio.instaspacer.network.subscription

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one worker class; AppWorkerFactory picks it by the worker's class.
 */
interface ChildWorkerFactory {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}

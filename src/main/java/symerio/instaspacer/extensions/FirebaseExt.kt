package symerio.instaspacer.extensions

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until the Task finishes. Its result is returned, or its failure or cancellation is
 * rethrown from await.
 */
suspend fun <T> Task<T>.asDeferred(): T {
  val deferred = CompletableDeferred<T>()
  deferred.invokeOnCompletion {
    deferred.isCancelled
  }
  addOnSuccessListener { deferred.complete(it) }
  addOnFailureListener { deferred.completeExceptionally(it) }
  addOnCanceledListener { deferred.cancel() }
  return deferred.await()
}

/*
 * Helpers that open the default Realm, run a block on it, then close it, either on a handler
 * dispatcher or inside a write transaction.
 */
package symerio.instaspacer.local

import io.realm.Realm
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.withContext

suspend inline fun <T> withRealmAndContext(
        dispatcher: HandlerDispatcher,
        crossinline block: Realm.() -> T
): T = withContext(dispatcher) {
    // Opened inside withContext so the instance belongs to the dispatcher's thread, where Realm
    // requires it to be used.
    val realm = Realm.getDefaultInstance()
    val result = block(realm)
    realm.close()

    result
}

fun realmTransaction(block: Realm.() -> Unit) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
        block(realm)
    }
    realm.close()
}

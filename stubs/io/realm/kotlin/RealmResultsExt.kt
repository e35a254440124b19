// Stands for Realm Java's Kotlin extension io.realm.kotlin.toFlow: emits a fresh RealmResults of
// the same query at once and again after each commit touching its class (or a class it links
// to); it never completes by itself.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmResults
import io.realm.Store
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

fun <T : RealmModel> RealmResults<T>.toFlow(): Flow<RealmResults<T>> = callbackFlow {
    val listener: Pair<Class<*>, () -> Unit> = query.clazz to { trySend(Unit); Unit }
    Store.listeners.add(listener)
    send(Unit)
    awaitClose { Store.listeners.remove(listener) }
}.buffer(Channel.CONFLATED).map { query.findAll() }

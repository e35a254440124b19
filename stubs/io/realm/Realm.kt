// Stands for Realm Java's io.realm.Realm: every instance reads and writes the one in-memory
// io.realm.Store. A transaction holds the store's lock, is rolled back when its block throws, and
// after its commit wakes the toFlow() collectors of the classes it touched.
package io.realm

import android.content.Context
import java.io.Closeable
import java.util.IdentityHashMap

class Realm private constructor() : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        @JvmStatic
        fun init(context: Context) = Store.init(context.applicationContext ?: context)

        @JvmStatic
        fun getDefaultInstance(): Realm {
            check(Store.initialized) { "Call `Realm.init(Context)` before calling this method." }
            return Realm()
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = getDefaultInstance()
    }

    fun isEmpty(): Boolean = Store.locked { Store.tables.values.all { it.isEmpty() } }

    fun <E> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(clazz)

    fun beginTransaction() = Store.begin()

    fun commitTransaction() = Store.commit()

    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (Store.inTransaction) Store.rollback()
            throw e
        }
        commitTransaction()
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyToRealm(obj: E): E = Store.manage(obj, false) as E

    fun insertOrUpdate(obj: RealmModel) {
        Store.manage(obj, true)
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(obj: E): E = Store.locked { Store.copy(obj, IdentityHashMap(), false) as E }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(objects: Iterable<E>): List<E> = Store.locked {
        val seen = IdentityHashMap<Any, Any>()
        objects.map { Store.copy(it, seen, false) as E }
    }

    override fun close() {}
}

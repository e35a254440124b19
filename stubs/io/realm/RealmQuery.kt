// Stands for Realm Java's io.realm.RealmQuery and io.realm.RealmResults over io.realm.Store.
// A null field never equals. Results read inside a transaction are the live rows.
package io.realm

import java.util.AbstractList

class RealmQuery<E> internal constructor(internal val clazz: Class<E>) {
    private val conditions = mutableListOf<(Any) -> Boolean>()
    private var sortField: String? = null
    private var sortOrder = Sort.ASCENDING

    private fun value(row: Any, field: String): Any? = Store.field(clazz, field).get(row)

    private fun where(condition: (Any) -> Boolean) = apply { conditions += condition }

    /**
     * An unknown field name throws only when findAll tests a row, so a query on an empty table
     * never throws. Realm throws when the condition is added, as sort does here.
     */
    fun equalTo(field: String, value: Int?) = where { value(it, field).let { v -> v != null && v == value } }

    fun equalTo(field: String, value: String) = where { value(it, field) == value }

    fun notEqualTo(field: String, value: String) = where { value(it, field) != value }

    fun `in`(field: String, values: Array<out Int?>) = where { value(it, field).let { v -> v != null && values.any { it == v } } }

    fun and() = this

    fun sort(field: String, sortOrder: Sort) = apply {
        Store.field(clazz, field)
        sortField = field
        this.sortOrder = sortOrder
    }

    @Suppress("UNCHECKED_CAST")
    fun findAll(): RealmResults<E> = Store.locked {
        Store.touch(clazz)
        var rows = Store.rows(clazz).filter { row -> conditions.all { it(row) } }
        sortField?.let { f ->
            val order = compareBy<Any, Comparable<Any>?>(nullsFirst()) { value(it, f) as Comparable<Any>? }
            rows = rows.sortedWith(if (sortOrder == Sort.DESCENDING) order.reversed() else order)
        }
        RealmResults(this, rows as List<E>)
    }

    fun findFirst(): E? = findAll().firstOrNull()
}

/** A snapshot of a query's rows; each is a new object, equal only to itself. */
class RealmResults<E> internal constructor(
    internal val query: RealmQuery<E>,
    private val rows: List<E>
) : AbstractList<E>() {
    override val size get() = rows.size

    override fun get(index: Int): E = rows[index]

    fun deleteAllFromRealm(): Boolean = Store.locked {
        Store.delete(rows.filterNotNull())
        rows.isNotEmpty()
    }

    override fun equals(other: Any?) = this === other

    override fun hashCode() = System.identityHashCode(this)
}

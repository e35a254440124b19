// Stands for Realm Java's io.realm.RealmList: a plain list until it is stored; a stored list
// (one read from a row of io.realm.Store) stores what is added or set into it within a
// transaction: upserted by @PrimaryKey, or as a new row for a class without one.
package io.realm

import java.io.Serializable

class RealmList<E>(vararg elements: E) : AbstractMutableList<E>(), Serializable {
    internal val items: MutableList<E> = elements.toMutableList()

    /** The model class of the row holding this list; null while the list is not stored. */
    @Transient internal var owner: Class<*>? = null

    override val size get() = items.size

    override fun get(index: Int): E = items[index]

    @Suppress("UNCHECKED_CAST")
    private fun stored(element: E): E {
        if (owner == null || element == null || !Store.inTransaction) return element
        Store.touch(owner)
        return Store.manage(element, true) as E
    }

    override fun add(index: Int, element: E) = items.add(index, stored(element))

    override fun set(index: Int, element: E): E = items.set(index, stored(element))

    override fun removeAt(index: Int): E = items.removeAt(index).also { Store.touch(owner) }
}

// Stands for the storage engine behind Realm Java (its native core, which no desktop JVM loads):
// one in-memory store shared by every io.realm.Realm instance of the application, from any thread.
// Rows are instances of the model classes, read and written through reflection over their fields.
package io.realm

import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

@Suppress("UNCHECKED_CAST")
internal object Store {
    val lock = ReentrantLock()
    private var app: Any? = null
    var tables = LinkedHashMap<Class<*>, MutableList<Any>>()
    private var managed: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private var snapshot: LinkedHashMap<Class<*>, MutableList<Any>>? = null
    private val touched = HashSet<Class<*>>()
    val listeners = CopyOnWriteArrayList<Pair<Class<*>, () -> Unit>>()
    private val fieldCache = HashMap<Class<*>, List<Field>>()

    val initialized get() = app != null
    val inTransaction get() = snapshot != null && lock.isHeldByCurrentThread

    /** A new application (a new process, or a new test) starts with an empty store. */
    fun init(application: Any) = locked {
        if (app !== application) {
            app = application
            tables = LinkedHashMap()
            managed = Collections.newSetFromMap(IdentityHashMap())
            listeners.clear()
        }
    }

    fun <T> locked(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    fun fields(c: Class<*>): List<Field> = synchronized(fieldCache) {
        fieldCache.getOrPut(c) {
            generateSequence(c) { it.superclass }
                .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                .onEach { it.isAccessible = true }
                .toList()
        }
    }

    fun field(c: Class<*>, name: String): Field = fields(c).firstOrNull { it.name == name }
        ?: throw IllegalArgumentException("Invalid field name: '$name' in ${c.simpleName}")

    private fun primaryKey(c: Class<*>) = fields(c).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

    fun rows(c: Class<*>): List<Any> = tables[c] ?: emptyList()

    fun touch(c: Class<*>?) {
        if (c != null && inTransaction) touched.add(c)
    }

    fun isManaged(obj: Any) = obj in managed

    private fun newInstance(c: Class<*>): Any =
        c.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    /**
     * Stores [obj] and whatever it links to, and returns its stored row. A class with a
     * @PrimaryKey is upserted by that key when [update] is set (else an existing key throws);
     * any other class gets a new row.
     */
    fun manage(obj: Any, update: Boolean, seen: IdentityHashMap<Any, Any> = IdentityHashMap()): Any {
        // Only manage and delete check for a transaction. Stored rows are plain objects, so a
        // setter called on one outside a transaction changes it, where Realm throws
        // IllegalStateException.
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }
        if (isManaged(obj)) return obj
        seen[obj]?.let { return it }
        val c = obj.javaClass
        val table = tables.getOrPut(c) { mutableListOf() }
        val key = primaryKey(c)
        val existing = key?.let { k -> table.firstOrNull { k.get(it) == k.get(obj) } }
        if (existing != null && !update) {
            throw IllegalArgumentException("Primary key value already exists: ${key.get(obj)}")
        }
        val row = existing ?: newInstance(c)
        seen[obj] = row
        if (existing == null) {
            table.add(row)
            managed.add(row)
        }
        for (f in fields(c)) f.set(row, managedValue(f.get(obj), c, update, seen))
        touched.add(c)
        return row
    }

    private fun managedValue(v: Any?, owner: Class<*>, update: Boolean, seen: IdentityHashMap<Any, Any>): Any? =
        when (v) {
            is RealmModel -> manage(v, update, seen)
            is RealmList<*> -> RealmList<Any?>().also { list ->
                v.forEach { list.items.add(it?.let { e -> manage(e, update, seen) }) }
                list.owner = owner
            }
            else -> v
        }

    /** Stores what was linked to live rows by plain field writes during the transaction. */
    private fun normalize() {
        for (table in tables.values.map { it.toList() }) for (row in table) {
            for (f in fields(row.javaClass)) {
                val v = f.get(row)
                if (v is RealmModel && !isManaged(v)) f.set(row, manage(v, true))
                if (v is RealmList<*>) {
                    if (v.owner == null) f.set(row, managedValue(v, row.javaClass, true, IdentityHashMap()))
                    else (v.items as MutableList<Any?>).let { l -> l.indices.forEach { i -> l[i]?.let { e -> if (!isManaged(e)) l[i] = manage(e, true) } } }
                }
            }
        }
    }

    /** Removes [rows] from their tables and unlinks them from every row and list holding them. */
    fun delete(rows: Collection<Any>) {
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }
        val gone: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
        rows.filterTo(gone) { isManaged(it) }
        gone.forEach { row -> tables[row.javaClass]?.removeIf { it === row }; managed.remove(row); touched.add(row.javaClass) }
        for (table in tables.values) for (row in table) for (f in fields(row.javaClass)) {
            val v = f.get(row)
            if (v is RealmModel && v in gone) f.set(row, null).also { touched.add(row.javaClass) }
            if (v is RealmList<*> && v.items.removeIf { it in gone }) touched.add(row.javaClass)
        }
    }

    /** Deep copy of [obj] with its lists; [seen] keeps shared and circular links shared. */
    fun copy(obj: Any, seen: IdentityHashMap<Any, Any>, managedLists: Boolean): Any {
        // Any object is copied, whether stored or not, so copyFromRealm of an unmanaged object
        // returns a copy here. Realm throws IllegalArgumentException for one.
        seen[obj]?.let { return it }
        val c = obj.javaClass
        val copy = newInstance(c)
        seen[obj] = copy
        for (f in fields(c)) {
            f.set(copy, when (val v = f.get(obj)) {
                is RealmModel -> copy(v, seen, managedLists)
                is RealmList<*> -> RealmList<Any?>().also { list ->
                    v.items.forEach { list.items.add(it?.let { e -> copy(e, seen, managedLists) }) }
                    if (managedLists) list.owner = c
                }
                else -> v
            })
        }
        return copy
    }

    fun begin() {
        lock.lock()
        if (snapshot != null) {
            lock.unlock()
            throw IllegalStateException("The Realm is already in a write transaction.")
        }
        val seen = IdentityHashMap<Any, Any>()
        snapshot = LinkedHashMap<Class<*>, MutableList<Any>>().also { copy ->
            tables.forEach { (c, rows) -> copy[c] = rows.mapTo(mutableListOf()) { copy(it, seen, true) } }
        }
        touched.clear()
    }

    fun commit() {
        check(inTransaction) { "Changes cannot be committed outside of a write transaction." }
        val changed: Set<Class<*>>
        try {
            normalize()
            changed = touched.toSet()
            snapshot = null
        } finally {
            if (snapshot != null) rollback() else lock.unlock()
        }
        // Listeners run at once on the committing thread, after the lock is released. Realm
        // instead delivers change notifications later, on the looper thread each listener was
        // added from.
        listeners.filter { (c, _) -> reach(c).any { it in changed } }.forEach { it.second() }
    }

    fun rollback() {
        check(inTransaction) { "Can't cancel a non-existing write transaction." }
        tables = snapshot!!
        managed = Collections.newSetFromMap(IdentityHashMap())
        tables.values.forEach { managed.addAll(it) }
        snapshot = null
        lock.unlock()
    }

    /** [c] and every model class its rows link to, directly or through lists. */
    private fun reach(c: Class<*>, into: MutableSet<Class<*>> = HashSet()): Set<Class<*>> {
        if (into.add(c)) for (f in fields(c)) {
            val t = if (RealmList::class.java.isAssignableFrom(f.type)) {
                ((f.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>)
            } else f.type
            if (t != null && RealmModel::class.java.isAssignableFrom(t)) reach(t, into)
        }
        return into
    }
}

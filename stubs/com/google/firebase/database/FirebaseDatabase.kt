// Stands for Firebase Realtime Database (not served here, and no Firebase project exists): one
// in-process tree of values shared by every getInstance(). setValue writes a value (null removes it)
// at a reference's path; get() reads back a snapshot whose value is what is stored there (a subtree
// as nested maps).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {

    private val root: MutableMap<String, Any?> = LinkedHashMap()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        require(path.isNotEmpty()) { "no value is written at the root" }
        var node = root
        for (key in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = (node[key] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
    }

    @Synchronized
    internal fun read(path: List<String>): Any? {
        var value: Any? = root
        for (key in path) value = (value as? Map<*, *>)?.get(key) ?: return null
        return copy(value)
    }

    private fun copy(value: Any?): Any? =
        if (value is Map<*, *>) value.entries.associate { it.key.toString() to copy(it.value) } else value

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(database.read(path)))
}

class DataSnapshot internal constructor(val value: Any?)

// Stands for Realm Java's io.realm.RealmConfiguration: the in-memory store has no file, schema
// or migration, so a configuration only names the one shared store.
package io.realm

class RealmConfiguration private constructor() {
    class Builder {
        fun deleteRealmIfMigrationNeeded(): Builder = this
        fun build(): RealmConfiguration = RealmConfiguration()
    }
}

// Stands for Realm Java's io.realm.annotations.PrimaryKey: marks the field the in-memory store
// (io.realm.Store) upserts by.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

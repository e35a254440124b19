// Stands for Realm Java's io.realm.RealmModel and io.realm.RealmObject: the base types of the
// classes the in-memory store (io.realm.Store) keeps.
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel

// Stands for Realm Java's io.realm.Sort.
package io.realm

enum class Sort { ASCENDING, DESCENDING }

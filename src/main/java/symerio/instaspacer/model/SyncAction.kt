/*
 * Lists which sync operation a record needs, with NONE meaning nothing to sync.
 */
package symerio.instaspacer.model

enum class SyncAction {
	CREATE, UPDATE, DELETE, NONE
}

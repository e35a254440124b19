/*
 * Holds one media entry as a Realm object whose sync state is stored as an enum name string;
 * syncAction() maps that string back to the enum, and equality compares only path, type and url.
 */
package symerio.instaspacer.model

import io.realm.RealmObject

open class InstaItemMedia(
	var path: String = "",
	var type: String = "",
	var url: String = "",
	var syncAction: String = SyncAction.NONE.name,
	var instaItemId: Int? = null
): RealmObject() {
	/**
	 * Each SyncAction name parses back; any other stored string throws.
	 */
	fun syncAction(): SyncAction {
		return when (syncAction) {
			SyncAction.CREATE.name -> SyncAction.CREATE
			SyncAction.UPDATE.name -> SyncAction.UPDATE
			SyncAction.DELETE.name -> SyncAction.DELETE
			// NONE is the constructor default, so an item built without arguments parses to NONE.
			SyncAction.NONE.name -> SyncAction.NONE
			else -> throw IllegalArgumentException("Unknown syncAction string value: $syncAction")
		}
	}

	/**
	 * Equality ignores syncAction and instaItemId, and hashCode uses the same three fields.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires the exact same runtime class, so a subclass instance never equals a base
		// instance.
		if (javaClass != other?.javaClass) return false

		other as InstaItemMedia

		if (path != other.path) return false
		if (type != other.type) return false
		if (url != other.url) return false

		return true
	}

	override fun hashCode(): Int {
		var result = path.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + url.hashCode()
		return result
	}
}

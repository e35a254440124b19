/*
 * A Realm-stored post that carries its own sync bookkeeping. The sync action and update time are
 * kept as strings and parsed back by syncAction() and updatedAt(). model() turns the item into a
 * Post, using only media not marked for deletion.
 */
package symerio.instaspacer.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import symerio.instaspacer.model.model.Media
import symerio.instaspacer.model.model.Post

import java.io.Serializable

open class InstaItem(@PrimaryKey var id: Int = 0,
                      var date: Long = 0,
                      var text: String = "",
                      var media: RealmList<InstaItemMedia> = RealmList(),
                      var updatedAt: String = Instant.now().toString(),
                      var syncAction: String = SyncAction.CREATE.name,
                      var remoteId: Int? = null,
                      var remoteCreatedAt: String? = null,
                      var remoteUpdatedAt: String? = null): RealmObject(), Serializable, ModelMapper<Post>
{
    /** A date of 0 means the item was never saved. */
    val isNew get() = date == 0L

    /**
     * Maps the stored enum name back to its constant; any other string, including one with
     * different case, throws IllegalArgumentException.
     */
    fun syncAction(): SyncAction {
        return when (syncAction) {
            SyncAction.CREATE.name -> SyncAction.CREATE
            SyncAction.UPDATE.name -> SyncAction.UPDATE
            SyncAction.DELETE.name -> SyncAction.DELETE
            SyncAction.NONE.name -> SyncAction.NONE
            else -> throw IllegalArgumentException("Unknown syncAction string value: $syncAction")
        }
    }

    /**
     * updatedAt must be in Instant.toString form, such as a value ending in Z, and it is read as
     * UTC.
     */
    fun updatedAt(): OffsetDateTime = OffsetDateTime.ofInstant(Instant.parse(updatedAt), ZoneOffset.UTC)

    /** The first media not marked for deletion. */
    fun media(): InstaItemMedia? = media.firstOrNull { it.syncAction() != SyncAction.DELETE }

    /**
     * When the list is empty or every media entry is marked DELETE, the Post gets null media.
     */
    override fun model(): Post = Post(id, text, media()?.let { Media(it.path, it.type) }, remoteId)
}

package symerio.instaspacer.network.posts.response

import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction

import io.realm.RealmList

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME

import timber.log.Timber

@Singleton
class PostDTOToInstaItemMapper @Inject constructor() {

    /**
     * Only the first media entry is kept. An unknown extension is logged and dropped, unlike
     * mapMedia, which throws.
     */
    fun map(from: PostDTO, entityId: Int, localPath: String = ""): InstaItem {
        val media = from.media?.takeIf { it.isNotEmpty() }?.first()?.let {
            Timber.d("Media type ${it.path}")
            val type = when {
                it.path.endsWith("jpeg") || it.path.endsWith("jpg") || it.path.endsWith("png") -> "image/*"
                it.path.endsWith("mp4") -> "video/*"
                else -> {
                    Timber.e("Unknown file extension to detect media mime type. " + it.path)
                    null
                }
            }

            type?.let { type ->
                InstaItemMedia(localPath, type, it.path, instaItemId = entityId)
            }
        }
        return InstaItem(
            id = entityId,
            date = Calendar.getInstance().timeInMillis,
            text = from.text ?: "",
            media = RealmList<InstaItemMedia>().apply { media?.let { add(it) } },
            updatedAt = from.updatedAt.toInstant().toString(),
            syncAction = SyncAction.NONE.name,
            remoteId = from.id,
            remoteCreatedAt = from.createdAt.format(ISO_DATE_TIME),
            remoteUpdatedAt = from.updatedAt.format(ISO_DATE_TIME)
        )
    }

    fun mapByExisting(
        from: PostDTO,
        existing: InstaItem
    ): InstaItem {
        existing.apply {
            syncAction = SyncAction.NONE.name
            updatedAt = from.updatedAt.toInstant().toString()
            remoteUpdatedAt = from.updatedAt.format(ISO_DATE_TIME)
            text = from.text ?: ""

            // Rebuilt from the response, so local media the server did not return are removed from
            // the item, but for those not uploaded yet.
            media = mapMedia(from.media, existing.media, existing.id).let {
                RealmList<InstaItemMedia>().apply { addAll(it) }
            }
        }
        return existing
    }

    fun mapByNew(
        from: PostDTO,
        newEntity: InstaItem
    ): InstaItem {
        newEntity.apply {
            syncAction = SyncAction.NONE.name
            updatedAt = from.updatedAt.toInstant().toString()
            remoteUpdatedAt = from.updatedAt.format(ISO_DATE_TIME)
            text = from.text ?: ""

            media = mapMedia(from.media, media, id).let {
                RealmList<InstaItemMedia>().apply { addAll(it) }
            }
            remoteCreatedAt = from.createdAt.format(ISO_DATE_TIME)
            remoteId = from.id
        }
        return newEntity
    }

    fun mapMedia(
        fromMedia: List<MediaDTO>?,
        existingMedia: List<InstaItemMedia>,
        entityId: Int
    ): List<InstaItemMedia> {
        // No media in the response leaves only the local media not uploaded yet.
        if (fromMedia == null || fromMedia.isEmpty()) return existingMedia.filter { it.syncAction() == SyncAction.CREATE }

        // Local media still waiting for upload are kept after the server's; the map below runs
        // first and settles those that the server now holds.
        return fromMedia.map { mediaDTO ->
            // Match by remote url or by the local file name being part of the remote path; media
            // not downloaded yet have no local file name to match.
            val existingItem = existingMedia.find { it.url == mediaDTO.path || (it.path.isNotEmpty() && mediaDTO.path.contains(it.path.substringAfterLast("/"))) }
            existingItem?.let {
                // Only a pending CREATE is settled, because the upload now appears on the server.
                // Other pending actions are kept.
                if (it.syncAction() == SyncAction.CREATE) {
                    it.syncAction = SyncAction.NONE.name
                }
                // Reusing the existing object keeps its local path, so a downloaded file is not
                // fetched again.
                it.url = mediaDTO.path
                it.instaItemId = entityId
                it
            }
                ?: InstaItemMedia(
                    path = "",
                    type = when {
                        mediaDTO.path.endsWith("jpeg") || mediaDTO.path.endsWith("jpg") || mediaDTO.path.endsWith("png") -> "image/*"
                        mediaDTO.path.endsWith("mp4") -> "video/*"
                        else -> throw IllegalArgumentException("Unknown file extension to detect media mime type. " + mediaDTO.path)
                    },
                    url = mediaDTO.path,
                    syncAction = SyncAction.NONE.name,
                    instaItemId = entityId
                )
        } + existingMedia.filter { it.syncAction() == SyncAction.CREATE }
    }
}

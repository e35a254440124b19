/*
 * Keeps a local post store and a remote posts API in step, and lets the UI observe the stored
 * posts. Local edits mark posts and their media with a sync action (CREATE, UPDATE, DELETE or
 * NONE) and, for posts, an updatedAt time. The enqueue functions push requests onto two buffered
 * shared flows, whose collectors run a single-post sync or a full sync. syncPosts, syncPost and
 * delete all hold the same mutex, so they run one at a time. Only the full sync reports progress
 * and errors through the observable sync state.
 */
package symerio.instaspacer.ui.sync

import symerio.instaspacer.domain.Loading
import symerio.instaspacer.domain.Result
import symerio.instaspacer.domain.Success
import symerio.instaspacer.extensions.PathConverter
import symerio.instaspacer.helper.FileStorage
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.local.PostsStore
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.model.model.Post
import symerio.instaspacer.network.ResponseStatus
import symerio.instaspacer.network.posts.PostMePostsApi
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper
import io.realm.RealmList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.threeten.bp.Instant
import timber.log.Timber

/**
 * Singleton, so the app has one mutex and one pair of queue collectors; a second instance would
 * have its own lock, and its syncs could overlap with this one's.
 */
@Singleton
class PostsRepository @Inject constructor(
    private val api: PostMePostsApi,
    private val postsStore: PostsStore,
    private val postDTOMapper: PostDTOToInstaItemMapper,
    private val fileStorage: FileStorage,
    private val pathConverter: PathConverter,
    private val prefManager: PrefManager
) {

    /**
     * Shared by syncPosts, syncPost and delete. A Mutex is not reentrant, so none of them may call
     * another of them while holding it.
     */
    private val mutex = Mutex()
    /**
     * Replay 10 with DROP_OLDEST means emit never suspends: up to 10 pending ids are kept, and an
     * eleventh drops the oldest. Ids emitted before the collector subscribes still sit in the
     * replay buffer, so it receives them.
     */
    private val singlePostIdsToSync = MutableSharedFlow<Int>(
        10, 0, BufferOverflow.DROP_OLDEST
    ).apply {
        // The collector runs syncPost for one id at a time. syncPost logs its own errors instead
        // of throwing, so a failed post does not end the collector.
        GlobalScope.launch { collect { syncPost(it) } }
    }
    /**
     * Each Unit emitted asks for one full sync, and up to 10 requests can wait. Three quick
     * requests therefore run three full syncs in a row.
     */
    private val allPostsToSync = MutableSharedFlow<Unit>(
        10, 0, BufferOverflow.DROP_OLDEST
    ).apply {
        // syncPosts catches Exception and records it in the sync state, so a failed sync leaves
        // this collector running.
        GlobalScope.launch { collect { syncPosts() } }
    }
    /**
     * Written only by syncPosts; syncPost never changes it.
     */
    private val _syncState = MutableStateFlow<SyncPostsState>(SyncPostsState())

    /**
     * Every list the store emits becomes one Success of mapped models, and Loading comes first. A
     * subscriber sees Loading, then Success([...]) again on each store change.
     */
    suspend fun observePosts(): Flow<Result<List<Post>>> {
        return postsStore.observeEntities()
            .map { entities -> Success(entities.map { it.model() }) }
            .onStart<Result<List<Post>>> { emit(Loading) }
    }

    /**
     * Returns as soon as the request is queued; the sync itself runs later on the collector.
     */
    suspend fun enqueueSyncPosts() {
        allPostsToSync.emit(Unit)
    }

    /**
     * Can also be called directly, and then waits for the mutex like a queued run. The last-synced
     * time is written only when syncPosts0 completes. Whether it succeeds or fails, the finally
     * block clears isLoading and releases the lock, and any recorded error stays in the state.
     */
    suspend fun syncPosts() {

        try {
            mutex.lock()
            // Replaces the whole state with a new one marked as loading.
            _syncState.value = SyncPostsState(true)
            syncPosts0()
            prefManager.setLastSynced(Instant.now())
        } catch (e: Exception) {
            Timber.e(e, "!!!!")
            // Keeps the loading flag as it is and adds the message; the finally block then sets
            // loading to false.
            _syncState.value = _syncState.value.copy(error = e.message)
        } finally {
            _syncState.value = _syncState.value.copy(isLoading = false)
            mutex.unlock()
        }

    }

    /**
     * Runs in order: fetch the remote posts, drop local posts gone from the backend, upload local
     * posts marked CREATE, reconcile each remote post by timestamp, then run the media pass. Any
     * exception stops the rest of the run, but store writes made before it remain.
     */
    private suspend fun syncPosts0() {

        // A failed fetch throws here, before any local data is changed.
        val dtos = api.getPosts().getOrThrow()

        val entities = postsStore.getEntities()

        //NOTE: delete not synced items which must not exists on backend
        val remoteIds = dtos.map { it.id }
        // Remote ids of local posts that are not waiting to be created; posts marked CREATE are
        // left out, so they are never deleted here.
        val oldIds = entities.filter { it.syncAction() != SyncAction.CREATE }.mapNotNull { it.remoteId }
        // Ids known locally but missing remotely. Example: local remote ids {1, 2, 3} and backend
        // ids {1, 3} give {2}, which is then deleted from the store.
        val ids = oldIds.subtract(remoteIds)

        // remaining below is filtered from the entities snapshot taken before this delete, so the
        // deleted posts drop out of it too.
        postsStore.delete(ids)

        //NOTE: delete from entities deleted from backend
        val remaining = entities.filter { it.remoteId?.let { id -> !ids.contains(id) } ?: true }
        Timber.v("2$ids")


        //NOTE: create not synced items on backend
        val toCreate = remaining.filter { it.syncAction() == SyncAction.CREATE }

        // Only local posts marked CREATE that survived the delete step are uploaded.
        Timber.v("To create ${toCreate.size}")

        // dtos was fetched before these uploads, so posts created here are not among the remote
        // posts reconciled below.
        toCreate.forEach {

            Timber.v(it.media.toString())

            val created = it.media.filter { item -> item.syncAction() == SyncAction.CREATE }
            // More than one media marked CREATE throws, which aborts the whole sync, including
            // posts not yet handled.
            if (created.size > 1) throw RuntimeException("Now post can't have more then 1 media to create. Current is ${created.size} of $created")
            // With no media to create, null is sent as the parts, so the post is created with text
            // only.
            val parts = if (created.isNotEmpty()) created.map { media ->
                // Images are stored through the file storage before upload
                val path = if (media.type.matches("image/.*".toRegex())) {
                    // The upload uses the path that the file storage returns, not the original
                    // media path.
                    fileStorage.save(media.path)
                } else {
                    media.path
                }
                MultipartBody.Part.createFormData(
                    "files",
                    pathConverter.fileName(path),
                    pathConverter.file(path).asRequestBody(media.type.toMediaType())
                )
            } else null


            val dto = api.createPost(it.text.toRequestBody("text/plain".toMediaType()), parts)
                .getOrThrow()
            Timber.v("DTO $dto")
            Timber.v("Ex ${it.media.size}")
            // The store entry is replaced with the backend's answer merged onto the local post by
            // mapByNew.
            postsStore.update(postDTOMapper.mapByNew(dto, it))

        }


        //NOTE: whether update or create from remote
        val toLaunch = mutableListOf<InstaItem>()
        // Each remote post is matched to a stored post by its remote id.
        dtos.forEach { dto ->

            val remoteId = dto.id
            val entity = postsStore.findEntity(remoteId)
            // A post known only to the backend is stored locally. If it has media, it is queued
            // for the media pass.
            if (entity == null) {

                //NOTE: create local post from remote post
                val local = postDTOMapper.map(dto, remoteId)
                postsStore.create(local)
                // Inserting at index 0 means the media pass handles these posts in reverse order
                // of discovery.
                if (local.media.isNotEmpty()) toLaunch.add(0, local)

            } else {

                // Only a strictly newer side wins. With equal timestamps neither branch matches,
                // and the post is left unchanged.
                when {

                    // The local copy is newer, so the local change is pushed according to the
                    // post's sync action.
                    entity.updatedAt().isAfter(dto.updatedAt) -> {

                        when (entity.syncAction()) {

                            // The remote post is deleted first and the local row second; the
                            // result of api.delete is not checked here.
                            SyncAction.DELETE -> {

                                api.delete(remoteId)
                                postsStore.delete(setOf(remoteId))

                            }

                            // Remote media are merged into the local media list and stored. At
                            // most one new media is uploaded, the uploaded media rows are removed
                            // locally, media marked DELETE are removed remotely and then locally,
                            // and finally the text is pushed and the backend's answer is stored.
                            SyncAction.UPDATE -> {

                                entity.media =
                                    RealmList(*postDTOMapper.mapMedia(dto.media, entity.media, entity.id).toTypedArray())

                                postsStore.update(entity)
                                // Appended at the end of toLaunch, unlike the posts inserted at
                                // index 0.
                                toLaunch += entity

                                val created = entity.media.filter { it.syncAction() == SyncAction.CREATE }
                                if (created.size > 1) throw RuntimeException("Now post can't have more then 1 media to create. Current is ${created.size} of ${entity.remoteId}")
                                val parts = created.map { media ->
                                    Timber.d("Media ${media.path}, ${media.url}, ${media.syncAction}")
                                    val path = if (media.type.matches("image/.*".toRegex())) {
                                        fileStorage.save(media.path)
                                    } else {
                                        media.path
                                    }
                                    MultipartBody.Part.createFormData(
                                        "files",
                                        pathConverter.fileName(path),
                                        pathConverter.file(path).asRequestBody(media.type.toMediaType())
                                    )
                                }
                                if (parts.isNotEmpty()) {
                                    val response = api.addMedia(entity.remoteId!!, parts)
                                    // A FAIL status aborts the sync before any local media rows
                                    // are removed.
                                    if (response.status == ResponseStatus.FAIL) throw RuntimeException("Add Media Failed ${response.message}")
                                }

                                // These rows are removed only after the upload succeeded.
                                created.forEach { postsStore.deleteMedia(it.path, entity.id) }

                                val deleted = entity.media.filter { it.syncAction() == SyncAction.DELETE }

                                deleted.forEach {

                                    val response = api.deleteMedia(entity.remoteId!!, it.url)
                                    if (response.status == ResponseStatus.FAIL) throw RuntimeException("Delete Media Failed ${response.message}")

                                }

                                deleted.forEach { postsStore.deleteMedia(it.path, entity.id) }

                                // This request body uses the multipart/form-data media type, while
                                // syncPost sends the same text as text/plain.
                                val updated = api.updateText(
                                    entity.remoteId!!,
                                    entity.text.toRequestBody("multipart/form-data".toMediaType())
                                ).getOrThrow()

                                postsStore.update(postDTOMapper.mapByExisting(updated, entity))

                            }

                            // A newer local time with no pending action is treated as inconsistent
                            // and aborts the sync, as does any other action, such as CREATE,
                            // reaching the branch below.
                            SyncAction.NONE -> throw RuntimeException("Action NONE while local ${entity.updatedAt} of ${entity.remoteId} > ${dto.updatedAt} of ${dto.id}")

                            else -> throw RuntimeException("Action ${entity.syncAction()} of local ${entity.remoteId} is wrong")

                        }

                    }

                    // The backend copy is newer. Remote media are merged in, pending local media
                    // changes are still pushed, and the remote post is then mapped onto the
                    // entity.
                    dto.updatedAt.isAfter(entity.updatedAt()) -> {
                        Timber.d(entity.updatedAt.toString())
                        Timber.d(dto.toString())


                        entity.media =
                            RealmList(*postDTOMapper.mapMedia(dto.media, entity.media, entity.id).toTypedArray())
                        postsStore.update(entity)

                        val created = entity.media.filter { it.syncAction() == SyncAction.CREATE }
                        if (created.size > 1) throw RuntimeException("Now post can't have more then 1 media to create. Current is ${created.size} of ${entity.remoteId}")
                        val parts = created.map { media ->
                            Timber.d("Media ${media.path}, ${media.url}, ${media.syncAction}")
                            val path = if (media.type.matches("image/.*".toRegex())) {
                                fileStorage.save(media.path)
                            } else {
                                media.path
                            }
                            MultipartBody.Part.createFormData(
                                "files",
                                pathConverter.fileName(path),
                                pathConverter.file(path).asRequestBody(media.type.toMediaType())
                            )
                        }
                        // The post as the backend holds it after the upload, if there was one.
                        var fetched = dto
                        if (parts.isNotEmpty()) {
                            val response = api.addMedia(entity.remoteId!!, parts)
                            if (response.status == ResponseStatus.FAIL) throw RuntimeException("Add Media Failed ${response.message}")
                            // When addMedia returns no data, the DTO from the initial fetch is
                            // used instead.
                            fetched = response.data ?: dto
                        }

                        val deleted = entity.media.filter { it.syncAction() == SyncAction.DELETE }
                        deleted.forEach {

                            val response = api.deleteMedia(entity.remoteId!!, it.url)
                            if (response.status == ResponseStatus.FAIL) throw RuntimeException("Delete Media Failed ${response.message}")

                        }

                        Timber.d(entity.updatedAt.toString())
                        // The media just deleted on the backend leave the fetched post too, so the
                        // media pass neither uploads nor deletes any of them again.
                        val updated =
                            postDTOMapper.mapByExisting(fetched.copy(media = fetched.media?.filter { media -> deleted.none { it.url == media.path } }), entity)
                        // Only posts that have media are queued, once, for the media pass at the end.
                        if (updated.media.isNotEmpty()) {
                            toLaunch.add(0, updated)
                        }
                        // The mapped post replaces the stored entity, so the entity's earlier
                        // media list no longer applies.
                        postsStore.update(updated)

                    }

                }

            }

        }

        // Each queued post's media are handled by their action. CREATE uploads one part, DELETE
        // removes the media remotely, NONE with a blank path downloads the file, and UPDATE is not
        // a valid media action and throws. Every post here needs a remote id.
        toLaunch.forEach { instaItem ->

            instaItem.media.forEach {

                Timber.d("Media ${it.path}, ${it.url}, ${it.syncAction}")
                when (it.syncAction()) {

                    SyncAction.CREATE -> {

                        val path = if (it.type.matches("image/.*".toRegex())) {
                            fileStorage.save(it.path)
                        } else {
                            it.path
                        }
                        val part = MultipartBody.Part.createFormData(
                            "files",
                            pathConverter.fileName(path),
                            pathConverter.file(path).asRequestBody(it.type.toMediaType())
                        )
                        val response = api.addMedia(instaItem.remoteId!!, listOf(part))
                        if (response.status == ResponseStatus.FAIL) throw RuntimeException("Add Media Failed ${response.message}")

                    }

                    SyncAction.DELETE -> {

                        val response = api.deleteMedia(instaItem.remoteId!!, it.url)
                        if (response.status == ResponseStatus.FAIL) throw RuntimeException("Delete Media Failed ${response.message}")

                    }

                    SyncAction.NONE -> {
                        // A blank path means the file has not been downloaded yet. The download's
                        // local path is stored against the media's url, so the next sync finds a
                        // non-blank path and skips it.
                        if (it.path.isBlank()) {
                            val path = fileStorage.download(it.url)
                            postsStore.update(it.url, path)
                        }
                    }

                    // Throwing here aborts the rest of the media pass.
                    SyncAction.UPDATE -> throw RuntimeException("Impossible sync action")

                }

            }

        }

    }

    /**
     * A read-only view, so callers cannot set the state.
     */
    fun observeSyncPosts(): StateFlow<SyncPostsState> {
        return _syncState.asStateFlow()
    }

    /**
     * Returns once the id is queued; the collector runs syncPost later.
     */
    suspend fun enqueueSyncPost(instaItemId: Int) {
        singlePostIdsToSync.emit(instaItemId)
    }

    /**
     * Holds the mutex for the whole sync. Errors are only logged: no state is set, no retry is
     * made, and the local marks stay as they were for a later sync.
     */
    internal suspend fun syncPost(instaItemId: Int) {
        mutex.withLock {
            // A post deleted since it was queued (say, queued twice for deletion) has nothing left
            // to sync; it is logged, and the collector goes on.
            val article = postsStore.find(instaItemId)
                ?: return@withLock Timber.e("Entity with id $instaItemId must be existing")
            Timber.v("02 article ${article.syncAction}")
            try {
                when (article.syncAction()) {
                    // A post that never reached the backend has no remote id, so only the local
                    // row is removed. Either way it is removed by its local id.
                    SyncAction.DELETE -> {

                        val remoteId = article.remoteId
                        if (remoteId != null) {
                            api.delete(remoteId)
                        }
                        postsStore.delete(article.id)

                    }
                    // Unlike the create step of the full sync, every media of the post goes into
                    // the request, with no one-media limit.
                    SyncAction.CREATE -> {
                        val parts = article.media.map {
                            val path = if (it.type.matches("image/.*".toRegex())) {
                                fileStorage.save(it.path)
                            } else {
                                it.path
                            }
                            MultipartBody.Part.createFormData(
                                "files",
                                pathConverter.fileName(path),
                                pathConverter.file(path).asRequestBody(it.type.toMediaType())
                            )
                        }
                        val dto = api.createPost(article.text.toRequestBody("text/plain".toMediaType()), parts)
                            .getOrThrow()
                        Timber.v("DTO $dto")
                        Timber.v("Ex ${article.media.size}")
                        postsStore.update(postDTOMapper.mapByNew(dto, article))

                    }
                    // Matches the full sync's UPDATE push, except that remote media are not merged
                    // first.
                    SyncAction.UPDATE -> {

                        val created = article.media.filter { it.syncAction() == SyncAction.CREATE }
                        if (created.size > 1) throw RuntimeException("Now post can't have more then 1 media to create. Current is ${created.size} of ${article.remoteId}")
                        val parts = created.map {
                            Timber.d(it.type.toString())
                            val path = if (it.type.matches("image/.*".toRegex())) {
                                Timber.d("FILE STORAGE")
                                fileStorage.save(it.path)
                            } else {
                                Timber.d("PATH")
                                it.path
                            }
                            MultipartBody.Part.createFormData(
                                "files",
                                pathConverter.fileName(path),
                                pathConverter.file(path).asRequestBody(it.type.toMediaType())
                            )
                        }
                        if (parts.isNotEmpty()) {
                            val response = api.addMedia(
                                article.remoteId!!,
                                parts)
                            if (response.status == ResponseStatus.FAIL) throw RuntimeException("Add Media Failed ${response.message}")
                        }

                        // Local rows of uploaded media are removed only after addMedia succeeded.
                        created.forEach { postsStore.deleteMedia(it.path, article.id) }

                        val deleted = article.media.filter { it.syncAction() == SyncAction.DELETE }

                        deleted.forEach {

                            val response = api.deleteMedia(article.remoteId!!, it.url)
                            if (response.status == ResponseStatus.FAIL) throw RuntimeException("Delete Media Failed ${response.message}")

                        }

                        deleted.forEach { postsStore.deleteMedia(it.path, article.id) }

                        val updated = api.updateText(
                            article.remoteId!!,
                            article.text.toRequestBody("text/plain".toMediaType())
                        ).getOrThrow()

                        postsStore.update(postDTOMapper.mapByExisting(updated, article))


                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Only Exception is caught here; the mutex is released by withLock in every case.
                Timber.e(e, "SyncPost Exception")
            }
        }
    }

    /**
    Updates entity at database.
     */
    fun update(instaArticle: InstaItem) {
        // Writes as given, without the mutex and without stamping updatedAt or setting a sync
        // action; the full sync pushes a post only when its local time is newer.
        postsStore.update(instaArticle)
    }

    /**
    Marks entity as deleted for further backend sync.
     */
    suspend fun delete(instaItemId: Int) {
        // Taking the mutex keeps the mark from landing in the middle of a sync of the same post.
        mutex.withLock {
            val article = postsStore.find(instaItemId)
                ?: throw IllegalArgumentException("Entity with id $instaItemId must be existing")

            // The fresh time makes the local copy newer than the backend's, so the full sync takes
            // the DELETE branch.
            article.updatedAt = Instant.now().toString()
            article.syncAction = SyncAction.DELETE.name
            postsStore.update(article)
            Timber.v("01 article ${article.syncAction()}")
        }
    }

    /**
     * Works on the stored copy when one exists, otherwise on the given post. A media with the same
     * path is revived if it was marked for deletion: NONE when it has a url, CREATE otherwise. A
     * media already marked NONE throws, and one already marked CREATE or UPDATE is left as it is.
     * Any other path is added as a new CREATE media.
     */
    suspend fun saveMedia(path: String, mimeType: String, post: InstaItem): InstaItem {

        var persistentInsta = postsStore.find(post.id) ?: post
        if (post.isNew) {
            // When no stored copy exists, persistentInsta is the given post, so the time set here
            // is saved by the create below.
            persistentInsta.updatedAt = Instant.now().toString()
            postsStore.create(post)
        }

        val existingPersistentMedia = persistentInsta.media.find { it.path == path }

        if (existingPersistentMedia != null) {

            if (existingPersistentMedia.syncAction() == SyncAction.DELETE) {
                if (!existingPersistentMedia.url.isBlank()) {
                    existingPersistentMedia.syncAction = SyncAction.NONE.name
                } else {
                    existingPersistentMedia.syncAction = SyncAction.CREATE.name
                }
            } else if (existingPersistentMedia.syncAction() == SyncAction.NONE) {
                throw RuntimeException("Already has this media with ${existingPersistentMedia.syncAction}")
            }

        } else {
            // The url starts out blank, which deleteMedia reads as not yet uploaded.
            persistentInsta.media.add(InstaItemMedia(path, mimeType, "", SyncAction.CREATE.name, persistentInsta.id))
        }

        // The write happens in every case that does not throw, and the updated post is returned
        // for the caller to show.
        postsStore.update(persistentInsta)

        return persistentInsta

    }

    /**
     * The post must already be stored, or the !! throws. A media with no url is removed from the
     * store and from the list at once. One with a url is only marked DELETE until a sync removes
     * it remotely.
     */
    suspend fun deleteMedia(path: String, mimeType: String, post: InstaItem): InstaItem {

        var persistentInsta = postsStore.find(post.id)!!

        val media = persistentInsta.media.find { it.path == path }
        if (media != null) {
            if (media.url.isNullOrBlank()) {
                postsStore.deleteMedia(path, persistentInsta.id)
                persistentInsta.media.remove(media)
            } else {
                media.syncAction = SyncAction.DELETE.name
            }
        } else {
            // An unknown path throws, and nothing is written.
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        postsStore.update(persistentInsta)

        return persistentInsta
    }

    /**
     * Only the local store is cleared; the backend and the sync state are left as they are.
     */
    suspend fun deleteAll() {
        postsStore.cleanAll()
    }

}

package symerio.instaspacer.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import symerio.instaspacer.domain.Loading
import symerio.instaspacer.domain.Result
import symerio.instaspacer.extensions.ImagePathConverter
import symerio.instaspacer.helper.LocalFileStorage
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.model.Media
import symerio.instaspacer.model.model.Post
import symerio.instaspacer.network.posts.PostMePostsApi
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper
import symerio.instaspacer.ui.sync.PostsRepository
import retrofit2.Retrofit
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction

/** Notes saved through the app's RealmHelper and PostsStore on the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
class NotesStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val helper = RealmHelper(context).apply { createUser() }
    private val store = PostsStore(helper)

    private fun note(id: Int, text: String, at: String, vararg media: InstaItemMedia) =
        InstaItem(id, 1L, text, RealmList(*media), at)

    @Test
    fun savedNotesComeBackAndTheObservedListFollowsEachCommit() = runBlocking {
        helper.addInstaArticle(note(1, "old", "2024-01-01T00:00:00Z", InstaItemMedia("/a.jpg", "image/*", instaItemId = 1)))
        store.create(note(2, "new", "2024-01-02T00:00:00Z"))
        val lists = Channel<List<InstaItem>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.Default) { store.observeEntities().collect { lists.send(it) } }
        suspend fun next() = withTimeout(5000) { lists.receive() }
        // newest first, with its media
        assertEquals(listOf("new", "old"), next().map { it.text })
        assertEquals("/a.jpg", store.find(1)!!.media()!!.path)

        val edited = store.find(1)!!.apply { text = "edited"; updatedAt = "2024-01-03T00:00:00Z" }
        store.update(edited)
        assertEquals(listOf("edited", "new"), next().map { it.text })

        // a note marked DELETE leaves the list; deleting it unlinks it from the user
        store.update(store.find(2)!!.apply { syncAction = SyncAction.DELETE.name })
        assertEquals(listOf(1), next().map { it.id })
        store.delete(2)
        assertEquals(listOf(1), next().map { it.id })
        assertEquals(listOf(1), helper.instaArticles.map { it.id })
        job.cancel()
    }

    @Test
    fun downloadedPathLandsOnTheNotesOwnMedia() = runBlocking {
        store.create(note(3, "synced", "2024-01-01T00:00:00Z"))
        store.update(note(3, "synced", "2024-01-02T00:00:00Z",
            InstaItemMedia("", "image/*", "media/x.jpg", SyncAction.NONE.name, 3)))
        store.update("media/x.jpg", "/files/x.jpg")
        assertEquals("/files/x.jpg", store.find(3)!!.media()!!.path)
        assertEquals("/files/x.jpg", helper.getInstaArticle(3)!!.media.single().path)
    }

    @Test
    fun articlesAndTheFeedKeepWhatWasAdded() {
        helper.addInstaArticle(note(5, "five", "2024-01-01T00:00:00Z"))
        // a copy: changing it changes nothing stored
        helper.getInstaArticle(5)!!.text = "changed"
        assertEquals(listOf("five"), helper.instaArticles.map { it.text })
        assertNull(helper.getInstaArticle(6))

        helper.updateMedia(listOf("https://cdn/1.jpg", "file:///g.jpg"))
        helper.updateMedia(listOf("file:///g.jpg", "https://cdn/1.jpg"))
        val feed = helper.getMedia()
        assertEquals(listOf("file:///g.jpg", "https://cdn/1.jpg"), feed.map { it.url })
        assertEquals(listOf(0, 1), feed.map { it.position })
        assertEquals(listOf(true, false), feed.map { it.isGalleryMedia })
        assertTrue(helper.instaArticles.size == 1)
    }

    @Test
    fun repositoryAddsMediaToANewNoteAndHidesItWhenDeleted() = runBlocking {
        // no call reaches the API here
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(PostMePostsApi::class.java)
        val repo = PostsRepository(api, store, PostDTOToInstaItemMapper(), LocalFileStorage(context, api),
            ImagePathConverter(), PrefManager(context))
        val results = Channel<Result<List<Post>>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.Default) { repo.observePosts().collect { results.send(it) } }
        suspend fun until(want: List<Post>) = withTimeout(5000) { while (results.receive().get() != want) Unit }
        assertEquals(Loading, results.receive())
        until(emptyList())

        val saved = repo.saveMedia("/v.mp4", "video/mp4", InstaItem(7, 0L, "clip"))
        assertEquals(SyncAction.CREATE, saved.media()!!.syncAction())
        until(listOf(Post(7, "clip", Media("/v.mp4", "video/mp4"), null)))
        // media that never reached the backend goes at once
        repo.deleteMedia("/v.mp4", "video/mp4", saved)
        until(listOf(Post(7, "clip", null, null)))
        repo.delete(7)
        until(emptyList())
        assertEquals(SyncAction.DELETE, store.find(7)!!.syncAction())
        job.cancel()
    }
}

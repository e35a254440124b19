/*
 * Exercises PostsStore over the app's RealmHelper on Realm. The first test saves notes through
 * both, then checks that the observed list emits again after each create, update and delete, and
 * what it holds each time. The second test checks that a downloaded file's path is written to the
 * media whose url it came from.
 */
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction

/** Notes saved through the app's RealmHelper and PostsStore on the in-memory Realm. */
@RunWith(RobolectricTestRunner::class)
class NotesStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The user exists before any note is saved, and the store works through this same helper.
     */
    private val helper = RealmHelper(context).apply { createUser() }
    private val store = PostsStore(helper)

    private fun note(id: Int, text: String, at: String, vararg media: InstaItemMedia) =
        InstaItem(id, 1L, text, RealmList(*media), at)

    @Test
    fun savedNotesComeBackAndTheObservedListFollowsEachCommit() = runBlocking {
        helper.addInstaArticle(note(1, "old", "2024-01-01T00:00:00Z", InstaItemMedia("/a.jpg", "image/*", instaItemId = 1)))
        store.create(note(2, "new", "2024-01-02T00:00:00Z"))
        val lists = Channel<List<InstaItem>>(Channel.UNLIMITED)
        // Each commit to the store sends a new list into the channel, so next() reads the lists in
        // commit order.
        val job = launch(Dispatchers.Default) { store.observeEntities().collect { lists.send(it) } }
        suspend fun next() = withTimeout(5000) { lists.receive() }
        // newest first, with its media
        assertEquals(listOf("new", "old"), next().map { it.text })
        assertEquals("/a.jpg", store.find(1)!!.media()!!.path)

        // The later updatedAt, 01-03 against note 2's 01-02, moves note 1 to the front.
        store.update(store.find(1)!!.apply { text = "edited"; updatedAt = "2024-01-03T00:00:00Z" })
        assertEquals(listOf("edited", "new"), next().map { it.text })

        // a note marked DELETE leaves the list; deleting it unlinks it from the user
        store.update(store.find(2)!!.apply { syncAction = SyncAction.DELETE.name })
        // A note marked DELETE is left out of the observed list, though it is still stored.
        assertEquals(listOf(1), next().map { it.id })
        store.delete(2)
        // The delete is a commit too, so another list arrives with the same contents.
        assertEquals(listOf(1), next().map { it.id })
        // After the delete, the helper's notes no longer include note 2.
        assertEquals(listOf(1), helper.instaArticles.map { it.id })
        job.cancel()
    }

    @Test
    fun downloadedPathLandsOnTheNotesOwnMedia() = runBlocking {
        store.create(note(3, "synced", "2024-01-01T00:00:00Z"))
        // The update replaces the note's media with one that has a url and an empty path.
        store.update(note(3, "synced", "2024-01-02T00:00:00Z",
            InstaItemMedia("", "image/*", "media/x.jpg", SyncAction.NONE.name, 3)))
        // This finds the media by url and sets its path. The change shows through both the store
        // and the helper.
        store.update("media/x.jpg", "/files/x.jpg")
        assertEquals("/files/x.jpg", store.find(3)!!.media()!!.path)
        assertEquals("/files/x.jpg", helper.getInstaArticle(3)!!.media.single().path)
    }
}

/*
 * Checks PrefManager's observable preferences and what InstaItem and the PostMe mapper derive. The
 * first test collects three preference flows on background coroutines into one channel. It asserts
 * each flow's opening value, then one emission per write made through a second PrefManager. The
 * other two tests build model objects by hand and check the sync state, media choice, model
 * conversion and mapped media list they report.
 */
package symerio.instaspacer.helper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.model.model.Media
import symerio.instaspacer.model.model.Post
import symerio.instaspacer.network.posts.response.MediaDTO
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper
import symerio.instaspacer.ui.sync.auth.LoginType

@RunWith(RobolectricTestRunner::class)
class PrefsAndModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun prefFlowsEmitTheCurrentValueThenEachChange() = runBlocking {
        val prefs = PrefManager(context)
        prefs.email = "a@b"
        // The channel is unlimited, so collectors never wait on send. Each item is tagged with the
        // flow it came from.
        val seen = Channel<String>(Channel.UNLIMITED)
        val jobs = listOf(
            launch(Dispatchers.Default) { prefs.observeEmail.collect { seen.send("email=$it") } },
            launch(Dispatchers.Default) {
                // auth becomes true only once both sid and sidBy are set.
                combine(prefs.observableSid, prefs.observableSidBy) { s, by -> s != null && by != null }
                    .collect { seen.send("auth=$it") }
            },
            launch(Dispatchers.Default) { prefs.observableLastSync.collect { seen.send("last=$it") } })
        suspend fun next() = withTimeout(5000) { seen.receive() }
        // The three opening values race each other, so they are compared as a set.
        assertEquals(setOf("email=a@b", "auth=false", "last=null"), setOf(next(), next(), next()))
        // another instance writes; these flows see it
        val other = PrefManager(context)
        // The flows follow what is stored, not the fields of the instance they came from.
        other.sid = "s1"
        // Setting sid alone still makes combine emit, but with sidBy unset the value stays false.
        assertEquals("auth=false", next())
        other.sidBy = LoginType.GOOGLE
        assertEquals("auth=true", next())
        other.email = null
        assertEquals("email=null", next())
        other.setLastSynced(Instant.ofEpochMilli(5))
        // 5 ms after the epoch prints as 1970-01-01T00:00:00.005Z.
        assertEquals("last=1970-01-01T00:00:00.005Z", next())
        // The collectors never finish on their own; without cancelling them, runBlocking would not
        // return.
        jobs.forEach { it.cancel() }
    }

    @Test
    fun instaItemReadsItsSyncStateMediaAndModel() {
        // The arguments are path, type, url, sync action name and note id.
        val deleted = InstaItemMedia("/d.jpg", "image/*", "u/d.jpg", SyncAction.DELETE.name, 1)
        val kept = InstaItemMedia("/k.mp4", "video/*", "", SyncAction.CREATE.name, 1)
        val item = InstaItem(1, 0L, "one\ntwo", RealmList(deleted, kept), "2024-05-01T10:00:00Z", remoteId = 9)
        assertTrue(item.isNew)
        assertEquals(SyncAction.CREATE, item.syncAction())
        // media() passes over the DELETE-marked entry and returns the kept one.
        assertEquals(kept, item.media())
        // model() takes the id, the text, the chosen media's path and type, and remoteId.
        assertEquals(Post(1, "one\ntwo", Media("/k.mp4", "video/*"), 9), item.model())
        assertEquals(Instant.parse("2024-05-01T10:00:00Z"), item.updatedAt().toInstant())

        item.media.remove(kept)
        // With only the DELETE-marked media left, both media() and the model's media are null.
        assertNull(item.media())
        assertNull(item.model().media)
        item.syncAction = "?"
        // A name that matches no SyncAction makes syncAction() throw.
        assertTrue(runCatching { item.syncAction() }.isFailure)
        assertEquals(SyncAction.UPDATE, InstaItemMedia(syncAction = SyncAction.UPDATE.name).syncAction())
    }

    @Test
    fun eachFileOfAPostFromPostMeBecomesItsOwnMedia() {
        val notDownloaded = InstaItemMedia("", "image/*", "1-a.jpg", SyncAction.NONE.name, 1)
        val waiting = InstaItemMedia("/files/c.jpg", "image/*", "", SyncAction.CREATE.name, 1)
        // The input is two remote files, plus a known local entry for the first one that has a url
        // but no path. A third local entry is still waiting to upload and has no url.
        val media = PostDTOToInstaItemMapper().mapMedia(listOf(MediaDTO("1-a.jpg"), MediaDTO("1-b.mp4")), listOf(notDownloaded, waiting), 1)
        assertEquals(listOf("1-a.jpg", "1-b.mp4", ""), media.map { it.url })
        assertEquals(listOf("image/*", "video/*", "image/*"), media.map { it.type })
    }
}

/*
 * Runs sign-in, syncing and the subscription check end to end against a PostMeServer that is
 * started once for the class, with port 0 and a temporary directory. Its addresses reach the app
 * through system properties, which are cleared after every test has run. Sign-in is played by
 * building the sign-in activity from the intent the sync screen requested and handing its result
 * back with receiveResult. Checks go through waitFor, because the network and database work ends
 * later than the clicks. The server keeps its state across tests, so each test uses an account
 * email of its own.
 */
package symerio.instaspacer.ui.sync

import android.app.Activity
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.helper.LocalFileStorage
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.di.NetworkModule
import symerio.instaspacer.extensions.ImagePathConverter
import symerio.instaspacer.extensions.asDeferred
import symerio.instaspacer.local.PostsStore
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.network.posts.PostMePostsApi
import symerio.instaspacer.network.posts.response.PostDTOToInstaItemMapper
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import symerio.instaspacer.ui.notes.EditTextActivity
import symerio.instaspacer.ui.notes.NotesTest
import java.io.File
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.SignInActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import symerio.instaspacer.MainApplication
import symerio.instaspacer.R
import symerio.instaspacer.network.subscription.SubscriptionCheckWorker
import symerio.instaspacer.postme.PostMeServer
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.sync.auth.AppleSignInActivity
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Instant

/** Sign-in, sync and the subscription check against the PostMe replacement, as a user goes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SyncTest {

    companion object {
        /**
         * Shared by all tests in the class, so subscriptions and posts put there by one test
         * remain for the later ones.
         */
        lateinit var server: PostMeServer

        @JvmStatic
        @BeforeClass
        fun startPostMe() {
            // Started before any test builds an activity; url() and instagramUrl() are read only
            // once the server has started.
            server = PostMeServer(0, Files.createTempDirectory("postme").toFile()).start()
            System.setProperty("postme.url", server.url())
            System.setProperty("instagram.url", server.instagramUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopPostMe() {
            // The properties are cleared before the server stops.
            System.clearProperty("postme.url")
            System.clearProperty("instagram.url")
            server.stop()
        }
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The deadline is 15 s of wall-clock time; check throws IllegalStateException with the label
     * once it has passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The id of the current destination in the container's nav graph; the !! throws if the graph
     * has none.
     */
    private fun SyncActivity.destination() = findNavController(R.id.container).currentDestination!!.id

    private fun openSyncScreen(intent: Intent = SyncActivity.getIntent(ApplicationProvider.getApplicationContext())): SyncActivity {
        val sync = Robolectric.buildActivity(SyncActivity::class.java, intent).setup().get()
        idle()
        // Every caller starts signed out, so the screen must open on the sign-in fragment.
        assertEquals(R.id.syncAuthFragment, sync.destination())
        return sync
    }

    /** Clicks "Google", plays the sign-in screen's part as the system would, and waits for the sync screen. */
    private fun SyncActivity.signInWithGoogle(email: String) {
        // Set before the click, so the sign-in run that follows reports this email.
        System.setProperty("google.account.email", email)
        findViewById<View>(R.id.google).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        // setup runs the sign-in activity until it sets its result code and intent, which are then
        // copied back to the sync screen.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, request.intent).setup().get()
        shadowOf(this).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        // Both the destination and the shown email must match, so a previous account's screen does
        // not count.
        waitFor("the sync screen") { destination() == R.id.syncFragment && text(R.id.account_email) == email }
    }

    @Test
    fun googleSignInFromTheMenuShowsTheEmailAndLogoutReturnsToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.view?.findViewById<View>(R.id.close_subscribe_button)?.performClick()
        // The third tab holds the sync_devices entry.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idle()
        main.findViewById<View>(R.id.sync_devices).performClick()
        val sync = openSyncScreen(shadowOf(main).nextStartedActivity)

        sync.signInWithGoogle("menu@localhost")
        // Without a subscription, sync shows as off and the premium offer is visible.
        assertEquals(sync.getString(R.string.sync_off), sync.text(R.id.sync_status))
        assertEquals(View.VISIBLE, sync.findViewById<View>(R.id.premium).visibility)

        sync.findViewById<View>(R.id.logout).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the sign-in screen") { sync.destination() == R.id.syncAuthFragment }
    }

    @Test
    fun appleSignInWithTheReplacementsSessionShowsTheEmail() {
        val sync = openSyncScreen()
        sync.findViewById<View>(R.id.apple).performClick()
        val request = shadowOf(sync).nextStartedActivityForResult
        val apple = Robolectric.buildActivity(AppleSignInActivity::class.java, request.intent).setup().get()
        val webView = apple.findViewById<WebView>(R.id.sign_in_view)
        val authorize = shadowOf(webView).lastLoadedUrl
        // The authorize address carries the server's address, URL-encoded, as redirect_uri.
        assertTrue(authorize, authorize.contains("redirect_uri=" + java.net.URLEncoder.encode(server.url(), "UTF-8")))

        // The web page's part: Apple posts to the callback, which answers with a session and a redirect.
        val callback = URL(server.url() + "services/auth/apple/callback").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location and Set-Cookie headers can be
        // read.
        callback.instanceFollowRedirects = false
        callback.doOutput = true
        callback.outputStream.use { it.write("state=x&id_token=apple:apple@localhost".toByteArray()) }
        assertEquals(302, callback.responseCode)
        // Location is resolved against the server's address, so a relative redirect becomes
        // absolute.
        val done = URL(URL(server.url()), callback.getHeaderField("Location")).toString()
        // The session cookie is stored for the redirect address, where the web view would have
        // received it.
        CookieManager.getInstance().setCookie(done, callback.getHeaderField("Set-Cookie"))
        // A page that only names the redirect address in its query is not the redirect.
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://appleid.apple.com/auth?next=" + server.url()))
        assertFalse(apple.isFinishing)
        // The redirect address itself is caught, and the activity finishes with the result.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, done)

        assertTrue(apple.isFinishing)
        shadowOf(sync).receiveResult(request.intent, shadowOf(apple).resultCode, shadowOf(apple).resultIntent)
        waitFor("the Apple account's email") {
            sync.destination() == R.id.syncFragment && sync.text(R.id.account_email) == "apple@localhost"
        }
    }

    @Test
    fun syncNowWithoutASubscriptionSendsNothing() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val sync = openSyncScreen()
        sync.signInWithGoogle("free@localhost")
        // A non-subscriber has no Sync now button showing.
        assertEquals(View.GONE, sync.findViewById<View>(R.id.sync_now).visibility)

        // The note id 902 is chosen by the test and passed through newIntent.
        val editor = Robolectric.buildActivity(EditTextActivity::class.java, EditTextActivity.newIntent(sync, 902)).setup().get()
        editor.findViewById<EditText>(R.id.input).setText("Only on the phone")
        editor.findViewById<View>(R.id.back).performClick()
        waitFor("the note saved") { RealmHelper(sync).getInstaArticle(902)?.text == "Only on the phone" }
        // performClick still fires the listener on a GONE view, so this checks that the app itself
        // sends nothing.
        sync.findViewById<View>(R.id.sync_now).performClick()
        // One second, then a drain of the looper, gives any upload time to happen before the
        // server is asked.
        Thread.sleep(1000)
        idle()
        assertTrue(server.posts("free@localhost").isEmpty())
    }

    @Test
    fun theWorkersCheckTurnsAnExpiredSubscriptionIntoNotSubscribed() {
        // A subscription ending an hour from now turns sync on.
        server.putThirdPartySubscription("expiring@localhost", Instant.now().plusSeconds(3600))
        val sync = openSyncScreen()
        sync.signInWithGoogle("expiring@localhost")
        waitFor("sync on") { sync.findViewById<View>(R.id.sync_now).visibility == View.VISIBLE }

        // Moving the end into the past only matters once the worker checks again.
        server.putThirdPartySubscription("expiring@localhost", Instant.now().minusSeconds(60))
        val work = OneTimeWorkRequestBuilder<SubscriptionCheckWorker>().build()
        val workManager = WorkManager.getInstance(sync)
        workManager.enqueue(work)
        // get() blocks until the work info is read; the wait holds until the run has succeeded.
        waitFor("the check") { workManager.getWorkInfoById(work.id).get().state == WorkInfo.State.SUCCEEDED }
        val billing = (sync.application as MainApplication).billingRepository
        assertFalse(billing.isSubscribed())
        // The sync screen follows the lost subscription.
        waitFor("sync off") { sync.text(R.id.sync_status) == sync.getString(R.string.sync_off) }
    }

    @Test
    fun aSubscribersNotesSyncBothWaysWithTheirMedia() {
        val email = "both@localhost"
        server.putThirdPartySubscription(email, Instant.now().plusSeconds(3600))
        val photo = jpeg()
        // A post made on the server side with a photo, which the phone has not seen yet.
        val web = server.addPost(email, "From the web", "web.jpg", photo)
        // The main screen is kept so its notes list can be read at the end.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sync = openSyncScreen()
        sync.signInWithGoogle(email)
        waitFor("sync on") { sync.findViewById<View>(R.id.sync_now).visibility == View.VISIBLE }

        // A note with a photo, made on the phone, goes up when it is saved.
        val app = sync.application
        Robolectric.setupContentProvider(NotesTest.Gallery::class.java, "gallery.test")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The phone's photo has the same bytes as the web's, so both are real JPEGs.
        val picked = File(app.filesDir, "phone.jpg").apply { writeBytes(photo) }
        NotesTest.Gallery.files["content://gallery.test/images/phone.jpg"] = picked.path
        val editor = Robolectric.buildActivity(EditTextActivity::class.java, EditTextActivity.newIntent(app, 901)).setup().get()
        editor.findViewById<View>(R.id.add_media).performClick()
        val picker = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery.test/images/phone.jpg")))
        idle()
        editor.findViewById<EditText>(R.id.input).setText("From the phone")
        editor.findViewById<View>(R.id.back).performClick()
        // The upload counts only once the post carries exactly one media entry.
        waitFor("the phone's note on PostMe") { server.posts(email).any { it.text == "From the phone" && it.media.size == 1 } }
        val sent = server.posts(email).first { it.text == "From the phone" }
        assertTrue(server.file(sent.media[0]).length() > 0)

        // "Sync now" brings the web's post, its photo downloaded, into the notes list.
        sync.findViewById<View>(R.id.sync_now).performClick()
        // The web post keeps its server id locally; the wait holds until its media has a path.
        waitFor("the web's photo here") { RealmHelper(app).getInstaArticle(web.id)?.media()?.path?.isNotBlank() == true }
        val local = RealmHelper(app).getInstaArticle(web.id)!!
        assertEquals("From the web", local.text)
        // The downloaded file matches the server's photo byte for byte.
        assertTrue(File(local.media()!!.path).readBytes().contentEquals(photo))
        waitFor("the notes list") {
            // Only rows attached to the list are searched, with texts as in NotesTest.
            main.findViewById<RecyclerView>(R.id.posts).let { list -> (0 until list.childCount).any { texts(list.getChildAt(it)).contains("From the web") } }
        }
    }

    @Test
    fun photosSwappedWhileSyncWasOffReachPostMeOnceOnSyncNow() {
        val email = "offline@localhost"
        server.putThirdPartySubscription(email, Instant.now().plusSeconds(3600))
        // Both posts start with a photo named old.jpg.
        val editedHere = server.addPost(email, "Edited here last", "old.jpg", jpeg())
        val editedOnTheWeb = server.addPost(email, "Edited on the web last", "old.jpg", jpeg())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val sync = openSyncScreen()
        sync.signInWithGoogle(email)
        waitFor("sync on") { sync.findViewById<View>(R.id.sync_now).visibility == View.VISIBLE }
        val app = sync.application
        // The first value of the stored last-sync time; it is null before any sync.
        fun lastSync() = runBlocking { PrefManager(app).observableLastSync.first() }
        sync.findViewById<View>(R.id.sync_now).performClick()
        waitFor("both photos here") {
            lastSync() != null && listOf(editedHere, editedOnTheWeb).all { RealmHelper(app).getInstaArticle(it.id)?.media()?.path?.isNotBlank() == true }
        }

        // Each photo was swapped for a new one here; the web changed the second post later still.
        val store = PostsStore(RealmHelper(app))
        // editedHere gets the current time, newer than the server's copy; editedOnTheWeb gets the
        // epoch, older than the server's copy.
        for ((post, at) in listOf(editedHere to Instant.now(), editedOnTheWeb to Instant.EPOCH)) {
            val item = runBlocking { store.find(post.id)!! }
            val new = File(app.filesDir, "new${post.id}.jpg").apply { writeBytes(jpeg()) }
            // The old photo is marked for deletion and the new one for creation, and the note for
            // update.
            item.media.single()!!.syncAction = SyncAction.DELETE.name
            item.media.add(InstaItemMedia(new.path, "image/jpeg", "", SyncAction.CREATE.name, item.id))
            item.syncAction = SyncAction.UPDATE.name
            item.updatedAt = at.toString()
            store.update(item)
        }
        // The time of the previous sync; a change in it marks the end of the next one.
        val synced = lastSync()
        sync.findViewById<View>(R.id.sync_now).performClick()
        waitFor("the sync's end") { lastSync() != synced }
        for (post in listOf(editedHere, editedOnTheWeb)) {
            // Server media names are split on the first two dashes and the third part kept:
            // a-b-new5.jpg gives new5.jpg. Exactly one entry with the new name must remain on each
            // post.
            assertEquals(listOf("new${post.id}.jpg"), server.posts(email).single { it.id == post.id }.media.map { it.split("-", limit = 3)[2] })
            // Locally, exactly one media entry is left on each note, and its sync action is NONE.
            assertEquals(listOf(SyncAction.NONE.name), RealmHelper(app).getInstaArticle(post.id)!!.media.map { it.syncAction })
        }
    }

    @Test
    fun aQueuedNoteThatIsGoneIsSkipped() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The repository is built by hand from the same parts the app uses, pointed at the
        // server's address.
        val api = NetworkModule.providePostMeRetrofit(NetworkModule.postMeUrl(), OkHttpClient(), NetworkModule.provideGsonConverter())
            .create(PostMePostsApi::class.java)
        val repository = PostsRepository(api, PostsStore(RealmHelper(app)), PostDTOToInstaItemMapper(), LocalFileStorage(app, api), ImagePathConverter(), PrefManager(app))
        // There is no note with id 4242, and syncPost must return without throwing.
        runBlocking { repository.syncPost(4242) }
    }

    @Test
    fun aCancelledGoogleTaskEndsTheWaitForIt() {
        // A cancelled Google task is awaited on the main dispatcher, and runCatching keeps its
        // failure.
        val wait = GlobalScope.async(Dispatchers.Main) { runCatching { Tasks.forCanceled<Unit>().asDeferred() } }
        // Idling runs the coroutine to its end; getCompleted throws if it has not completed.
        idle()
        assertTrue(wait.getCompleted().exceptionOrNull() is CancellationException)
    }

    /**
     * The bytes of a 4×4 JPEG at quality 90, used as the photo contents.
     */
    private fun jpeg() = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * Collects the text of every TextView under v, depth first in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

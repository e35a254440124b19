/*
 * Drives the main screen through its own views under Robolectric. It covers tabs and pager,
 * toolbar search, the note-count offer, the feed's gallery and Instagram photos, the menu rows,
 * the rating and subscription screens, and push notifications. A local PostMe server, started once
 * for the class, answers the network calls, and its urls are passed on through system properties.
 * Each test starts MainActivity with start() and usually closes the subscription screen shown on
 * start. It then acts through clicks, bottom sheets and dialogs, idling the main looper after each
 * step.
 */
package symerio.instaspacer.ui.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import symerio.instaspacer.R
import symerio.instaspacer.SubscribeFragment
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.postme.PostMeServer
import symerio.instaspacer.ui.notes.EditTextActivity
import symerio.instaspacer.service.NotificationService
import symerio.instaspacer.ui.fragments.FeedFragment
import symerio.instaspacer.ui.fragments.MediaViewFragment
import symerio.instaspacer.ui.sync.SyncActivity
import java.io.File
import java.nio.file.Files

/** The main screen as a user drives it: started as the app starts it, through its own views. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {

    companion object {
        /**
         * The server is shared by every test in the class; it starts once before them and stops
         * after.
         */
        private lateinit var server: PostMeServer

        /** The project's Instagram feed service: "someone" has two photos, "filmmaker" a video, any other name fails. */
        @JvmStatic
        @BeforeClass
        fun instagram() {
            server = PostMeServer(0, Files.createTempDirectory("postme").toFile()).start()
            server.addInstagramPhoto("someone", "a.jpg", byteArrayOf(1))
            server.addInstagramPhoto("someone", "b.jpg", byteArrayOf(2))
            server.addInstagramPhoto("filmmaker", "clip.mp4", byteArrayOf(3))
            // These properties are set before any test in the class runs and cleared after the
            // last one. Only this class points at the local server.
            System.setProperty("postme.url", server.url())
            System.setProperty("instagram.url", server.instagramUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopInstagram() {
            System.clearProperty("postme.url")
            System.clearProperty("instagram.url")
            server.stop()
        }
    }

    /**
     * Holds the controller of the activity that start() built last, for tests that pause, stop or
     * destroy it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Android starts the manifest's providers with the app; Robolectric only when first asked. */
    @Before
    fun providers() {
        // Only the provider's creation matters here; the returned client is not used.
        ApplicationProvider.getApplicationContext<Context>().contentResolver
            .acquireContentProviderClient("symerio.instaspacer.com.squareup.picasso")
    }

    /**
     * Runs only what is already queued on the main looper. Work that other threads post later is
     * not waited for.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds or 5 s pass, for work that reaches it from another thread. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // When time runs out, the loop just stops and the assertion that follows reports the
        // failure.
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    private fun start(): MainActivity {
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller.get()
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)
    private val MainActivity.pager get() = view<ViewPager>(R.id.pager)
    private val MainActivity.tabs get() = view<TabLayout>(R.id.tabLayout)
    private val MainActivity.grid get() = view<RecyclerView>(R.id.feed_list)
    /**
     * Returns the fragment shown over the screen in fragment_container, or null when none is.
     */
    private fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.closeSubscribe() {
        // This assumes the top fragment has a close button, as the subscription screen does.
        top()!!.requireView().findViewById<View>(R.id.close_subscribe_button).performClick()
        idle()
    }

    /** Clicks the sheet's first or second row, as the sheet that is showing labels it. */
    private fun MainActivity.sheet(option: Int, expected: Int) {
        idle()
        // This takes the newest sheet, since earlier ones may still be in the fragment manager.
        val sheet = supportFragmentManager.fragments.filterIsInstance<MainSheetFragment>().last()
        val view = sheet.requireView()
        // Each option pairs the label checked against expected with the row that takes the click.
        // A wrong sheet therefore fails before anything is clicked.
        val ids = if (option == 1) R.id.option_1 to R.id.option_1_main else R.id.option_2 to R.id.option_2_main
        assertEquals(getString(expected), view.findViewById<TextView>(ids.first).text.toString())
        view.findViewById<View>(ids.second).performClick()
        idle()
    }

    private fun MainActivity.pickFromGallery(file: File) {
        view<View>(R.id.btn_add_photo).performClick()
        sheet(1, R.string.from_gallery)
        // The gallery row starts a chooser for a result. The test answers with RESULT_OK and the
        // file's file: uri, as a picker would.
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * Writes a one-byte file in the app's files directory and returns it.
     */
    private fun photo(name: String): File =
        File(ApplicationProvider.getApplicationContext<Context>().filesDir, name).apply { writeBytes(byteArrayOf(1)) }

    @Test
    fun firstStartOffersPremiumThenTabsAndPagesStayInStep() {
        val main = start()
        // The first start offers the subscription over the screen.
        assertTrue(main.top() is SubscribeFragment)
        main.closeSubscribe()
        // Closing leaves no fragment on top, and the title is the notes page's.
        assertEquals(null, main.top())
        assertEquals(main.getString(R.string.your_notes), main.supportActionBar!!.title)

        main.tabs.getTabAt(1)!!.select(); idle()
        // Selecting a tab moves the pager, and the title follows the page.
        assertEquals(1, main.pager.currentItem)
        assertEquals(main.getString(R.string.feed), main.supportActionBar!!.title)
        // The new-note button is hidden on the feed page.
        assertFalse(main.view<View>(R.id.newArticle).isShown)
        main.pager.currentItem = 2; idle()
        // Moving the pager selects the matching tab, so tabs and pages stay in step both ways.
        assertEquals(2, main.tabs.selectedTabPosition)
        assertEquals(main.getString(R.string.menu), main.supportActionBar!!.title)
        main.tabs.getTabAt(0)!!.select(); idle()
        assertEquals(0, main.pager.currentItem)
    }

    @Test
    fun toolbarSearchFiltersTheNotesAndSaysWhenNothingIsFound() {
        val main = start()
        main.closeSubscribe()
        // The notes go straight into Realm after the start, so the list has to pick them up by
        // observing the store.
        val realm = RealmHelper(main)
        listOf("Sunday plans", "Coffee shop", "sunset photos").forEachIndexed { i, text ->
            realm.addInstaArticle(InstaItem(i + 1, System.currentTimeMillis() + i, text))
        }
        val posts = main.view<RecyclerView>(R.id.posts)
        // The notes store hands its list to the screen from another thread.
        idleUntil { posts.adapter?.itemCount == 3 }
        assertEquals(3, posts.adapter!!.itemCount)
        val search = main.toolbarMenuItem(R.id.action_search_2)
        search.expandActionView(); idle()
        (search.actionView as SearchView).setQuery("sun", false); idle()
        // "sun" matches "Sunday plans" and "sunset photos" but not "Coffee shop", so matching
        // ignores case.
        assertEquals(2, posts.adapter!!.itemCount)
        (search.actionView as SearchView).setQuery("tea", false); idle()
        // "tea" matches nothing: zero items, and the empty text reads nothing_found.
        assertEquals(0, posts.adapter!!.itemCount)
        assertEquals(main.getString(R.string.nothing_found), main.view<TextView>(R.id.empty_text).text.toString())
        search.collapseActionView(); idle()
        // Collapsing the search brings back all three notes.
        assertEquals(3, posts.adapter!!.itemCount)
    }

    @Test
    fun newNotesShowAnAdEachUntilTheFifthOffersPremium() {
        val main = start()
        main.closeSubscribe()
        repeat(5) { n ->
            main.view<View>(R.id.newArticle).performClick()
            // The editor is started from the intent the main screen sent.
            val editor = Robolectric.buildActivity(EditTextActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // One second of looper time lets the editor's delayed steps run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val offer = editor.supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Only the fifth note, where n is 4, shows the subscription screen in the editor.
            assertEquals("note ${n + 1}", n == 4, offer is SubscribeFragment)
        }
    }

    @Test
    fun feedTakesGalleryPhotosUpToTheFreeLimitAndKeepsTheDraggedOrder() {
        val main = start()
        main.closeSubscribe()
        main.tabs.getTabAt(1)!!.select(); idle()
        // This makes one photo more than the free limit.
        val files = (1..FeedFragment.PHOTO_LIMIT + 1).map { photo("p$it.jpg") }
        files.take(FeedFragment.PHOTO_LIMIT).forEach { main.pickFromGallery(it) }
        assertEquals(FeedFragment.PHOTO_LIMIT, main.grid.adapter!!.itemCount)
        // With photos in the grid, the empty view is gone.
        assertEquals(View.GONE, main.view<View>(R.id.empty_view).visibility)

        // Without a subscription the seventh is refused and the limit dialog offers premium.
        main.pickFromGallery(files.last())
        // The refused photo leaves the count at the limit.
        assertEquals(FeedFragment.PHOTO_LIMIT, main.grid.adapter!!.itemCount)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's positive button opens the subscription screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(main.top() is SubscribeFragment)
        main.closeSubscribe()

        // A drag moves the first to the end; the order is kept when the screen stops.
        val adapter = main.grid.adapter as symerio.instaspacer.ui.adapters.FeedAdapter
        val first = adapter.getData().first().url
        // Index 5 is the last of the six photos, so the first photo ends up last.
        adapter.onViewMoved(0, 5)
        assertEquals(first, adapter.getData().last().url)
        val order = adapter.getData().map { it.url }
        // Stopping the screen stores the order, and Realm then returns the media in that same
        // order.
        controller.pause().stop()
        assertEquals(order, RealmHelper(main).getMedia().map { it.url })
    }

    @Test
    fun feedSheetOpensAndRemovesAPhotoAndClearsTheFeed() {
        val main = start()
        main.closeSubscribe()
        main.tabs.getTabAt(1)!!.select(); idle()
        main.pickFromGallery(photo("one.jpg"))
        main.pickFromGallery(photo("two.jpg"))

        // The grid has no laid-out rows until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        main.grid.measure(0, 0); main.grid.layout(0, 0, 1080, 1920)
        main.grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.sheet(1, R.string.open_media)
        // Open media shows MediaViewFragment over the screen, and its back button removes it.
        assertTrue(main.top() is MediaViewFragment)
        main.top()!!.requireView().findViewById<View>(R.id.back_button).performClick(); idle()
        assertEquals(null, main.top())

        // The click debounce is 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A second click on the same row, past the debounce, opens the sheet again.
        main.grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        main.sheet(2, R.string.remove_media)
        // Removing a photo from the sheet leaves one photo.
        assertEquals(1, main.grid.adapter!!.itemCount)

        // The more menu is shown while the feed has photos.
        assertTrue(main.toolbarMenuItem(R.id.action_more).isVisible)
        shadowOf(main).clickMenuItem(R.id.action_more)
        main.sheet(1, R.string.clear_feed)
        // Clearing the feed empties the grid and brings the empty view back.
        assertEquals(0, main.grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.view<View>(R.id.empty_view).visibility)
    }

    private fun MainActivity.toolbarMenuItem(id: Int) =
        view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(id)

    @Test
    fun feedLoadsAnInstagramUsersPhotosAndRemovesOnlyThem() {
        val main = start()
        main.closeSubscribe()
        main.tabs.getTabAt(1)!!.select(); idle()
        // A gallery photo goes in first, so the removal below can be seen to spare it.
        main.pickFromGallery(photo("mine.jpg"))

        // Opens the add sheet, chooses Instagram, types the name and confirms. It then waits until
        // the loading view is hidden, since the result arrives from another thread.
        fun load(name: String) {
            main.view<View>(R.id.btn_add_photo).performClick()
            main.sheet(2, R.string.from_instagram)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.search_input)!!.setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
            idleUntil { main.view<View>(R.id.loading_view).visibility != View.VISIBLE }
        }
        load("someone")
        // One gallery photo plus someone's two makes 3.
        assertEquals(3, main.grid.adapter!!.itemCount)
        load("nobody")
        // An unknown name fails and adds nothing.
        assertEquals(3, main.grid.adapter!!.itemCount)

        shadowOf(main).clickMenuItem(R.id.action_more)
        main.sheet(2, R.string.clear_instagram_media)
        // Only the Instagram photos go; the gallery photo stays.
        assertEquals(1, main.grid.adapter!!.itemCount)

        // A video link opens blank: no thumbnail can be made of it.
        load("filmmaker")
        main.grid.measure(0, 0); main.grid.layout(0, 0, 1080, 1920)
        // Position 1 is the row after the gallery photo, the one that filmmaker's link added.
        main.grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.sheet(1, R.string.open_media)
        assertTrue(main.top() is MediaViewFragment)
    }

    @Test
    fun menuRowsOpenPremiumSyncAndTheRatingDialog() {
        val main = start()
        main.closeSubscribe()
        // The third tab is the menu.
        main.tabs.getTabAt(2)!!.select(); idle()

        // Not subscribed: premium opens the subscription screen.
        main.view<View>(R.id.disableAdsLL).performClick(); idle()
        assertTrue(main.top() is SubscribeFragment)
        main.closeSubscribe()

        main.view<View>(R.id.sync_devices).performClick()
        // The sync row starts SyncActivity directly.
        assertEquals(SyncActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Leave feedback: a low rating leads to the form, whose review is saved.
        main.view<View>(R.id.leaveFeedbackLL).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        // The buttons are looked up again each time, because the dialog changes its views between
        // steps.
        fun buttons() = allViews(dialog.window!!.decorView).filterIsInstance<Button>()
        allViews(dialog.window!!.decorView).filterIsInstance<RatingBar>().first().rating = 2f
        // With two stars, the last button leads on to the feedback form rather than to the store.
        buttons().last().performClick()
        allViews(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("More fonts")
        // The last button now submits the typed text.
        buttons().last().performClick(); idle()
        // The review is read back from the Firebase Realtime Database under the review reference.
        val reviews = FirebaseDatabase.getInstance().getReference("review").get().result
        assertTrue(reviews.value.toString().contains("More fonts"))
    }

    /**
     * Collects views depth first, each view before its children.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun everyFifthSessionAsksForARatingAndAHighOneOpensTheStore() {
        // The first start makes the user; its fifth session asks.
        start(); controller.pause().stop().destroy()
        // The first activity is destroyed before the session counter is raised by hand four times.
        val realm = RealmHelper(ApplicationProvider.getApplicationContext())
        repeat(4) { realm.incSession() }
        val main = start()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(dialog.isShowing)
        // With five stars, the last button opens the store page.
        allViews(dialog.window!!.decorView).filterIsInstance<RatingBar>().first().rating = 5f
        allViews(dialog.window!!.decorView).filterIsInstance<Button>().last().performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is a view intent whose data names the app's package.
        assertTrue(store.data.toString().contains(main.packageName))
    }

    @Test
    fun subscriptionScreenSwitchesOptionsAndReportsTheStoreError() {
        val main = start()
        // Nothing is closed first: the subscription screen from the first start is the one under
        // test.
        val screen = main.top()!!.requireView()
        val info = screen.findViewById<TextView>(R.id.subscribe_info)
        // The text shows the monthly wording with the default price at first; the second option
        // switches it to the yearly wording.
        assertEquals(main.getString(R.string.subscribe_info_per_month, main.getString(R.string.default_price_month)), info.text.toString())
        screen.findViewById<View>(R.id.option_2).performClick()
        assertEquals(main.getString(R.string.subscribe_info_per_year, main.getString(R.string.default_price_year)), info.text.toString())
        // No store on this machine: subscribing shows the error and the screen stays.
        screen.findViewById<View>(R.id.btn_subscribe).performClick(); idle()
        assertTrue(main.top() is SubscribeFragment)
        // The error text is looked for anywhere in the window.
        assertTrue(allViews(main.window.decorView).any { it is TextView && it.text.toString() == main.getString(R.string.subscribe_error) })
        main.closeSubscribe()
        // After closing, the new-note button is visible again.
        assertTrue(main.view<View>(R.id.newArticle).isShown)
    }

    @Test
    fun pushNotificationOpensTheMainScreen() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // The message carries a notification title and body under the keys FCM uses in its bundle.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Hello"); putString("gcm.n.body", "New fonts")
        }))
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // Exactly one notification is posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Hello", shadowOf(notification).contentTitle)
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        // The notification's content intent targets MainActivity.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }
}

/*
 * Drives the notes screens under Robolectric the way a user would. startApp builds MainActivity
 * and closes the subscription offer. newNote clicks the new-note button and builds
 * EditTextActivity from the intent that the main screen started. From then on, the tests type,
 * click and read views through small extensions on the editor's ActivityController. Stored notes
 * are read back through RealmHelper inside waitUntil, which keeps draining the main looper until
 * the app's later work shows up. The list is read by forcing a measure and layout on its
 * RecyclerView. Gallery is registered by pick so that picked URIs resolve to real files.
 */
package symerio.instaspacer.ui.notes

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import symerio.instaspacer.R
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.ui.media.ViewImageActivity
import symerio.instaspacer.ui.media.ViewVideoActivity
import java.io.File
import java.time.Duration

/** The notes list and the note editor, started as the app starts them: main screen, then its buttons and rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotesTest {
    /**
     * The application context, used for strings, the clipboard, permission grants and every
     * RealmHelper read.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by startApp, and read by newNote, rows and the tests, so each test must call startApp
     * before touching the main screen.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** Stands in for the gallery app: picked items are content: URIs with a file behind them. */
    class Gallery : ContentProvider() {
        // Returning true tells the framework the provider loaded, so setupContentProvider can
        // register it.
        override fun onCreate() = true
        // The type follows the first path segment: a URI under video gives video/mp4, one under
        // files gives null, and anything else, such as images, gives image/jpeg.
        override fun getType(uri: Uri) = when (uri.pathSegments[0]) { "video" -> "video/mp4"; "files" -> null; else -> "image/jpeg" }
        // Always answers with one row holding a single DATA column, filled with the path
        // registered for the full URI string; a URI never registered yields a row whose value is
        // null.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(files[uri.toString()])) }
        // The writing operations do nothing, because only queries and types are asked of this
        // provider.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        // Keyed by the whole content URI string; it lives in the companion, so entries outlive a
        // test and are never removed.
        companion object { val files = mutableMapOf<String, String>() }
    }

    /**
     * Runs every task already queued on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // Note ids come from the clock, and a tap on a row within a second of the last one is ignored.
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Up to 300 tries with a 10 ms sleep between them, about 3 s plus the idling time, before the
     * test fails with the label.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) { idle(); if (check()) return; Thread.sleep(10) }
        fail("timed out: $what")
    }

    private fun startApp(): MainActivity {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are ready to click.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The first start offers the subscription over the screen.
        main.get().supportFragmentManager.findFragmentById(R.id.fragment_container)?.view
            ?.findViewById<View>(R.id.close_subscribe_button)?.performClick()
        idle()
        return main.get()
    }

    /**
     * Drains the looper after setup so the editor's startup work is finished before the test reads
     * its views.
     */
    private fun editor(intent: Intent): ActivityController<EditTextActivity> =
        Robolectric.buildActivity(EditTextActivity::class.java, intent).setup().also { idle() }

    private fun newNote(): ActivityController<EditTextActivity> {
        // Moves the clock 2 s before each new note, so two notes made back to back get different
        // ids and the tap is not dropped.
        later()
        main.get().findViewById<View>(R.id.newArticle).performClick()
        // nextStartedActivity pops the intent the click started; it is null if nothing started,
        // and then building the editor fails.
        return editor(shadowOf(main.get()).nextStartedActivity)
    }

    /** Types [text] as a new note and leaves with the back arrow; gives the note's id. */
    private fun write(text: String): Int = newNote().run {
        // setText replaces the whole content in one change.
        input.setText(text)
        click(R.id.back)
        // The id comes from the editor's intent, and the wait holds until the stored text matches
        // what was typed exactly.
        id.also { id -> waitUntil("saved") { stored(id)?.text == text } }
    }

    /**
     * The insta_item_id extra, or 0 when the intent has none.
     */
    private val ActivityController<EditTextActivity>.id get() = intent.getIntExtra("insta_item_id", 0)
    private val ActivityController<EditTextActivity>.input get() = get().findViewById<EditText>(R.id.input)
    private fun ActivityController<EditTextActivity>.click(id: Int) { get().findViewById<View>(id).performClick(); idle() }
    private fun ActivityController<EditTextActivity>.text(id: Int) = get().findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun stored(id: Int): InstaItem? = RealmHelper(app).getInstaArticle(id)
    /**
     * Reads the first item of the primary clip; the !! throws if nothing has been copied yet.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
    /**
     * The newest dialog shown anywhere in the app; the cast throws if that dialog is not an
     * AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun dialogOk() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    /**
     * Collects the text of every TextView under v, depth first in child order, so a message can be
     * looked for anywhere in a window.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The notes list's rows as laid out on the main screen. */
    private fun rows(): List<View> = idle().let { layOut(main.get().findViewById(R.id.posts)) }
    /**
     * The list is measured and laid out at exactly 1080 by 4000 px so that it attaches rows;
     * childCount is the number of attached rows, which is all of them for the few notes these
     * tests make.
     */
    private fun layOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun View.line(id: Int) = findViewById<TextView>(id).text.toString()

    /** The user picks a gallery item ("images" or "video"): the picker's result comes back. */
    private fun ActivityController<EditTextActivity>.pick(kind: String, name: String): String {
        // Registers Gallery under the gallery.test authority, which is the authority the URIs
        // built below name.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
        // Grants the read permission, so the permission prompt is not part of the pick.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val file = File(app.filesDir, name)
        // Writes a real 4×4 JPEG, so the picked file exists and is not empty.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = "content://gallery.test/$kind/$name"
        Gallery.files[uri] = file.path
        click(R.id.add_media)
        // The picker request the add-media click started; receiveResult answers it with the
        // gallery URI as if the user had chosen it.
        val picker = shadowOf(get()).nextStartedActivityForResult
        shadowOf(get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
        idle()
        // The returned path lets tests compare it with the path stored on the note's media.
        return file.path
    }

    @Test
    fun listShowsFirstNotePromptThenNotesNewestFirstAndOpensThem() {
        val screen = startApp()
        // With no notes, the empty block shows the first-note prompt.
        assertTrue(screen.shown(R.id.empty_block))
        assertEquals(app.getString(R.string.first_note), screen.findViewById<TextView>(R.id.empty_text).text.toString())

        write("Older\nsecond line")
        // Only the newer note gets a photo, so the two rows differ in their thumbnails.
        val newer = newNote().apply { pick("images", "n.jpg"); input.setText("Newer") ; click(R.id.back) }.id
        waitUntil("saved") { stored(newer)?.text == "Newer" }
        // The list shows newest first, so the second row is the one written first.
        waitUntil("listed") { rows().size == 2 }
        assertTrue(!screen.shown(R.id.empty_block))
        val (first, second) = rows()
        // A note with no second line shows the empty_second_paragraph string; Older splits at its
        // first newline into Older and second line.
        assertEquals(listOf("Newer", app.getString(R.string.empty_second_paragraph)), listOf(first.line(R.id.first_paragraph), first.line(R.id.second_paragraph)))
        assertEquals(listOf("Older", "second line"), listOf(second.line(R.id.first_paragraph), second.line(R.id.second_paragraph)))
        // The thumbnail is VISIBLE only on the row whose note has media, and GONE on the other.
        assertTrue(first.findViewById<View>(R.id.item_thumb).visibility == View.VISIBLE)
        assertTrue(second.findViewById<View>(R.id.item_thumb).visibility == View.GONE)

        // A tap within a second of the last one is ignored, so the clock moves on before the row
        // is opened.
        later()
        second.performClick()
        val opened = editor(shadowOf(screen).nextStartedActivity)
        // The opened editor holds the full stored text, newline included.
        assertEquals("Older\nsecond line", opened.input.text.toString())
    }

    @Test
    fun longPressOnANoteCopiesItsText() {
        startApp()
        write("Copy me\n\nplease")
        waitUntil("listed") { rows().size == 1 }
        rows()[0].performLongClick()
        idle()
        assertEquals("Copy me\u2800\n\u2800\nplease", clip())
        assertTrue(texts(main.get().window.decorView).contains(app.getString(R.string.text_copied)))
    }

    @Test
    fun newNoteIsSavedOnBackAndOnPauseButABlankOneIsNot() {
        startApp()
        // Leaving with back without typing anything must store nothing under the new note's id.
        val blank = newNote().apply { click(R.id.back) }.id
        idle()
        assertNull(stored(blank))

        val id = write("Hello\nworld")
        later()
        rows()[0].performClick()
        editor(shadowOf(main.get()).nextStartedActivity).apply {
            assertEquals("Hello\nworld", input.text.toString())
            input.append("!")
            // Pausing alone, with no back press, must also save the edit.
            pause()
        }
        waitUntil("saved on pause") { stored(id)?.text == "Hello\nworld!" }
        // The row's second paragraph follows the edit once the main screen's list refreshes.
        waitUntil("list follows") { rows()[0].line(R.id.second_paragraph) == "world!" }
    }

    @Test
    fun countersShowWhatIsLeftAndTurnRedPastTheLimits() {
        startApp()
        val editor = newNote()
        val red = ContextCompat.getColor(app, R.color.textRedColor)
        val blue = ContextCompat.getColor(app, R.color.colorAccent)
        fun color(id: Int) = editor.get().findViewById<TextView>(id).currentTextColor

        // The counter shows 2200 minus the length: 2200 characters leave 0 in the accent color,
        // and one more gives -1 in red.
        editor.input.setText("a".repeat(2200))
        assertEquals("0", editor.text(R.id.counter)); assertEquals(blue, color(R.id.counter))
        editor.input.append("b")
        assertEquals("-1", editor.text(R.id.counter)); assertEquals(red, color(R.id.counter))

        // Thirty tags, #t1 to #t30, leave 0 on the hashtag counter; the text is far below 2200
        // characters, so the character counter stays blue.
        editor.input.setText((1..30).joinToString(" ") { "#t$it" })
        assertEquals("0", editor.text(R.id.counter_hashtags)); assertEquals(blue, color(R.id.counter_hashtags))
        assertEquals(blue, color(R.id.counter))
        // The 31st tag takes the hashtag counter to -1 and turns it red.
        editor.input.append(" #more")
        assertEquals("-1", editor.text(R.id.counter_hashtags)); assertEquals(red, color(R.id.counter_hashtags))
    }

    @Test
    fun aChosenFontMapsTypedLettersAndKeepsSpacesSingle() {
        startApp()
        val editor = newNote()
        editor.click(R.id.toggle_fonts)
        assertTrue(editor.get().shown(R.id.fonts_container))
        // Without a subscription the fonts panel carries the offer to subscribe.
        assertTrue(editor.get().shown(R.id.no_subscribe_view))
        // The first row of the fonts list is a header named Basic.
        assertEquals("Basic", layOut(editor.get().findViewById(R.id.fonts_list))[0].line(R.id.header))
        // The list is laid out again on each call, so the row found reflects the current checks;
        // names are compared after trimming.
        fun row(name: String) = layOut(editor.get().findViewById(R.id.fonts_list)).first { it.line(R.id.font_name).trim() == name }
        // Each font shows its name in its own letters; the default one is checked.
        assertEquals(View.VISIBLE, row("Default").findViewById<View>(R.id.font_check).visibility)
        // Selecting a font goes through the row's content_container, not the row itself.
        row("\uD835\uDC01\uD835\uDC28\uD835\uDC25\uD835\uDC1D").findViewById<View>(R.id.content_container).performClick()
        "ab c1".forEach { editor.input.append(it.toString()) }
        assertEquals("\uD835\uDC1A\uD835\uDC1B \uD835\uDC1C\uD835\uDFCF", editor.input.text.toString())
        // A paste is mapped whole.
        editor.input.append("de")
        assertEquals("\uD835\uDC1A\uD835\uDC1B \uD835\uDC1C\uD835\uDFCF\uD835\uDC1D\uD835\uDC1E", editor.input.text.toString())
        // The counter counts UTF-16 units: six mapped characters of two units each plus one space
        // make 13, so it shows 2187.
        assertEquals((2200 - editor.input.length()).toString(), editor.text(R.id.counter))

        // Moves the clock 2 s so the second font tap is not dropped.
        later()
        row("Ⓘⓝ Ⓒⓘⓡⓒⓛⓔⓢ").findViewById<View>(R.id.content_container).performClick()
        editor.input.append("z")
        assertTrue(editor.input.text.endsWith("ⓩ"))
    }

    @Test
    fun copyPutsTheSpacedTextOnTheClipboardAndOffersInstagram() {
        startApp()
        val editor = newNote()
        editor.input.setText("One\n\nTwo")
        editor.click(R.id.copy)
        assertEquals("One\u2800\n\u2800\nTwo", clip())
        assertTrue(texts(dialog().window!!.decorView).contains(app.getString(R.string.text_copied_open_instagram)))
        // No Instagram app here: the web page opens.
        dialogOk()
        // The view intent is taken from the application's started activities after OK is pressed.
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://www.instagram.com", web.dataString)
    }

    @Test
    fun shareWantsMediaThenSendsItToInstagram() {
        startApp()
        val editor = newNote()
        editor.input.setText("caption")
        editor.click(R.id.iconed_copy)
        // Sharing without media only shows the add_media prompt in the editor.
        assertTrue(texts(editor.get().window.decorView).contains(app.getString(R.string.add_media)))

        editor.pick("images", "share.jpg")
        // Installing a package with Instagram's name makes the share go to that app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        editor.click(R.id.iconed_copy)
        // A caption with no newlines is copied as it stands.
        assertEquals("caption", clip())
        dialogOk()
        val share = shadowOf(editor.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.instagram.android", share.`package`)
        assertEquals("image/jpeg", share.type)
        // The stream is a content URI from the app's own provider ending in the file's name, not
        // the gallery URI that was picked.
        assertEquals("content://io.pointview.instabreak.provider/files/share.jpg",
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun mediaIsAttachedKeptViewedAndRemoved() {
        startApp()
        val editor = newNote()
        // The id is taken before picking, so the stored note can be found while the media changes.
        val id = editor.id
        val photo = editor.pick("images", "photo.jpg")
        assertTrue(editor.get().shown(R.id.media_thumb))
        assertEquals(app.getString(R.string.photo_added), editor.text(R.id.media_status))
        waitUntil("photo stored") { stored(id)?.media()?.path == photo }
        assertEquals("image/jpeg", stored(id)!!.media()!!.type)

        editor.click(R.id.media_image)
        val view = shadowOf(editor.get()).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, view.component!!.className)
        // Building the viewer from the intent shows that it starts with what the editor passed it.
        Robolectric.buildActivity(ViewImageActivity::class.java, view).setup()

        editor.click(R.id.delete_media)
        assertTrue(editor.get().shown(R.id.add_media))
        waitUntil("photo removed") { stored(id)?.media() == null }

        val video = editor.pick("video", "clip.mp4")
        assertEquals(app.getString(R.string.video_added), editor.text(R.id.media_status))
        waitUntil("video stored") { stored(id)?.media()?.type == "video/mp4" }
        assertEquals(video, stored(id)!!.media()!!.path)
        editor.click(R.id.media_image)
        val play = shadowOf(editor.get()).nextStartedActivity
        assertEquals(ViewVideoActivity::class.java.name, play.component!!.className)
        // The video viewer is stopped right after setup, ending its playback before the test goes
        // on.
        Robolectric.buildActivity(ViewVideoActivity::class.java, play).setup().stop()

        // An item the gallery gives no type for is taken for a photo; one with no file behind it is not attached.
        editor.click(R.id.delete_media)
        editor.pick("files", "untyped.jpg")
        assertEquals(app.getString(R.string.photo_added), editor.text(R.id.media_status))
        waitUntil("untyped stored") { stored(id)?.media()?.type == "image/*" }
        editor.click(R.id.delete_media)
        editor.click(R.id.add_media)
        val picker = shadowOf(editor.get()).nextStartedActivityForResult
        // gone.jpg was never registered in Gallery.files, so the query gives a null path and
        // nothing is attached.
        shadowOf(editor.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery.test/images/gone.jpg")))
        idle()
        assertTrue(editor.get().shown(R.id.add_media))
    }

    @Test
    fun deleteAsksFirstThenTheNoteLeavesTheList() {
        startApp()
        write("keep")
        val gone = write("to delete")
        waitUntil("listed") { rows().size == 2 }
        later()
        // Newest first, so the first row is the note to delete.
        rows()[0].performClick()
        val editor = editor(shadowOf(main.get()).nextStartedActivity)
        editor.click(R.id.delete)
        assertTrue(texts(dialog().window!!.decorView).contains(app.getString(R.string.confirm_delete)))
        dialogOk()
        assertTrue(editor.get().isFinishing)
        // Pausing the finishing editor lets its pause-time work run.
        editor.pause()
        // A deleted note stays in storage, marked with the DELETE sync action, and the list hides
        // it.
        waitUntil("deleted") { stored(gone)?.syncAction == SyncAction.DELETE.name }
        waitUntil("hidden") { rows().map { it.line(R.id.first_paragraph) } == listOf("keep") }
    }
}

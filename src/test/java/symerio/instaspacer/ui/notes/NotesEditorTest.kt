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
import org.robolectric.shadows.ShadowDialog
import symerio.instaspacer.R
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.ui.media.ViewImageActivity
import symerio.instaspacer.ui.media.ViewVideoActivity
import java.io.File

/** The note editor as MainActivity's new-note button and the notes list start it. */
@RunWith(RobolectricTestRunner::class)
class NotesEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Stands in for the gallery app: picked items are content: URIs with a file behind them. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.pathSegments[0] == "video") "video/mp4" else "image/jpeg"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(files[uri.toString()])) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        companion object { val files = mutableMapOf<String, String>() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) { idle(); if (check()) return; Thread.sleep(10) }
        fail("timed out: $what")
    }

    private fun open(id: Int): ActivityController<EditTextActivity> =
        Robolectric.buildActivity(EditTextActivity::class.java, EditTextActivity.newIntent(app, id)).setup().also { idle() }

    private val ActivityController<EditTextActivity>.input get() = get().findViewById<EditText>(R.id.input)
    private fun ActivityController<EditTextActivity>.click(id: Int) { get().findViewById<View>(id).performClick(); idle() }
    private fun ActivityController<EditTextActivity>.text(id: Int) = get().findViewById<TextView>(id).text.toString()
    private fun ActivityController<EditTextActivity>.shown(id: Int) = get().findViewById<View>(id).visibility == View.VISIBLE
    private fun stored(id: Int): InstaItem? = RealmHelper(app).getInstaArticle(id)
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
    private fun dialogOk() { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    private fun dialogText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The user picks [kind] ("images" or "video") from the gallery: the picker's result comes back. */
    private fun ActivityController<EditTextActivity>.pick(kind: String, name: String): String {
        val file = File(app.filesDir, name)
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = "content://gallery.test/$kind/$name"
        Gallery.files[uri] = file.path
        click(R.id.add_media)
        val picker = shadowOf(get()).nextStartedActivityForResult
        shadowOf(get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
        idle()
        return file.path
    }

    private fun setUpGallery() {
        Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun newNoteIsSavedOnBackAndOnPauseButABlankOneIsNot() {
        open(101).apply { click(R.id.back) }
        idle()
        assertNull(stored(101))

        open(102).apply {
            input.setText("Hello\nworld")
            click(R.id.back)
        }
        waitUntil("saved on back") { stored(102)?.text == "Hello\nworld" }

        open(102).apply {
            assertEquals("Hello\nworld", input.text.toString())
            input.append("!")
            pause()
        }
        waitUntil("saved on pause") { stored(102)?.text == "Hello\nworld!" }
    }

    @Test
    fun countersShowWhatIsLeftAndTurnRedPastTheLimits() {
        val editor = open(201)
        val red = ContextCompat.getColor(app, R.color.textRedColor)
        val blue = ContextCompat.getColor(app, R.color.colorAccent)
        fun color(id: Int) = editor.get().findViewById<TextView>(id).currentTextColor

        editor.input.setText("a".repeat(2200) )
        assertEquals("0", editor.text(R.id.counter)); assertEquals(blue, color(R.id.counter))
        editor.input.append("b")
        assertEquals("-1", editor.text(R.id.counter)); assertEquals(red, color(R.id.counter))

        editor.input.setText((1..30).joinToString(" ") { "#t$it" })
        assertEquals("0", editor.text(R.id.counter_hashtags)); assertEquals(blue, color(R.id.counter_hashtags))
        editor.input.append(" #more")
        assertEquals("-1", editor.text(R.id.counter_hashtags)); assertEquals(red, color(R.id.counter_hashtags))
        assertEquals((2200 - editor.input.length()).toString(), editor.text(R.id.counter))
        assertEquals(blue, color(R.id.counter))
    }

    @Test
    fun aChosenFontMapsTypedLettersAndKeepsSpacesSingle() {
        val editor = open(301)
        editor.click(R.id.toggle_fonts)
        assertTrue(editor.shown(R.id.fonts_container))
        // Without a subscription the fonts panel carries the offer to subscribe.
        assertTrue(editor.shown(R.id.no_subscribe_view))
        val list = editor.get().findViewById<RecyclerView>(R.id.fonts_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals("Basic", rows[0].findViewById<TextView>(R.id.header).text.toString())
        fun row(name: String) = rows.first { it.findViewById<TextView>(R.id.font_name).text.toString().trim() == name }
        // Each font shows its name in its own letters; the default one is checked.
        assertEquals(View.VISIBLE, row("Default").findViewById<View>(R.id.font_check).visibility)
        row("\uD835\uDC01\uD835\uDC28\uD835\uDC25\uD835\uDC1D").findViewById<View>(R.id.content_container).performClick()
        "ab c1".forEach { editor.input.append(it.toString()) }
        assertEquals("\uD835\uDC1A\uD835\uDC1B \uD835\uDC1C\uD835\uDFCF", editor.input.text.toString())

        row("Ⓘⓝ Ⓒⓘⓡⓒⓛⓔⓢ").findViewById<View>(R.id.content_container).performClick()
        editor.input.append("z")
        assertTrue(editor.input.text.endsWith("ⓩ"))
    }

    @Test
    fun copyPutsTheSpacedTextOnTheClipboardAndOffersInstagram() {
        val editor = open(401)
        editor.input.setText("One\n\nTwo")
        editor.click(R.id.copy)
        assertEquals("One\u2800\n\u2800\nTwo", clip())
        assertEquals(app.getString(R.string.text_copied_open_instagram), dialogText())
        // No Instagram app here: the web page opens.
        dialogOk()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://www.instagram.com", web.dataString)
    }

    @Test
    fun shareWantsMediaThenSendsItToInstagram() {
        setUpGallery()
        val editor = open(501)
        editor.input.setText("caption")
        editor.click(R.id.iconed_copy)
        assertTrue(texts(editor.get().window.decorView).contains(app.getString(R.string.add_media)))

        editor.pick("images", "share.jpg")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        editor.click(R.id.iconed_copy)
        assertEquals("caption", clip())
        dialogOk()
        val share = shadowOf(editor.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.instagram.android", share.`package`)
        assertEquals("image/jpeg", share.type)
        assertEquals("content://io.pointview.instabreak.provider/files/share.jpg",
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun mediaIsAttachedKeptViewedAndRemoved() {
        setUpGallery()
        val editor = open(601)
        val photo = editor.pick("images", "photo.jpg")
        assertTrue(editor.shown(R.id.media_thumb))
        assertEquals(app.getString(R.string.photo_added), editor.text(R.id.media_status))
        waitUntil("photo stored") { stored(601)?.media()?.path == photo }
        assertEquals("image/jpeg", stored(601)!!.media()!!.type)

        editor.click(R.id.media_image)
        val view = shadowOf(editor.get()).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, view.component!!.className)
        Robolectric.buildActivity(ViewImageActivity::class.java, view).setup()

        editor.click(R.id.delete_media)
        assertTrue(editor.shown(R.id.add_media))
        waitUntil("photo removed") { stored(601)?.media() == null }

        val video = editor.pick("video", "clip.mp4")
        assertEquals(app.getString(R.string.video_added), editor.text(R.id.media_status))
        waitUntil("video stored") { stored(601)?.media()?.type == "video/mp4" }
        assertEquals(video, stored(601)!!.media()!!.path)
        editor.click(R.id.media_image)
        val play = shadowOf(editor.get()).nextStartedActivity
        assertEquals(ViewVideoActivity::class.java.name, play.component!!.className)
        Robolectric.buildActivity(ViewVideoActivity::class.java, play).setup().stop()
    }

    @Test
    fun deleteAsksFirstThenMarksTheNoteDeleted() {
        open(701).apply { input.setText("to delete"); click(R.id.back) }
        waitUntil("saved") { stored(701) != null }
        val editor = open(701)
        editor.click(R.id.delete)
        assertEquals(app.getString(R.string.confirm_delete), ShadowDialog.getLatestDialog().let { shadowOf(it as android.app.Dialog) }.title)
        dialogOk()
        waitUntil("deleted") { stored(701)?.syncAction == SyncAction.DELETE.name }
        assertTrue(editor.get().isFinishing)
        editor.pause()
        idle()
        assertEquals(SyncAction.DELETE.name, stored(701)!!.syncAction)
    }
}

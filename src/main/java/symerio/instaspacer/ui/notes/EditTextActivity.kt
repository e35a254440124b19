/*
 * Runs the note editor screen: it loads a note by id, lets the user type with an optional symbol
 * font, attach one image or video, copy or share the text toward Instagram, and delete the note,
 * saving through the view model on pause and on back. Typed text flows through the TextWatcher
 * callbacks: onTextChanged flags additions, and afterTextChanged rewrites new characters through
 * currentFont, mirrors the result in stringBuilder, then refreshes the character and hashtag
 * counters. The attached media lives only in mediaThumb's tag as a path and mime-type pair, which
 * refreshMediaFrame, save, sharing and media deletion all read. Keyboard visibility, the fonts
 * toggle and the hide-keyboard toggle drive each other through checked-state listeners, sizing the
 * fonts panel to the measured keyboard height. For non-subscribers onCreate may load an
 * interstitial ad, or, once enough ads are counted in shared preferences, open the subscribe
 * fragment, whose callbacks return through OnSubscribeInterface.
 */
package symerio.instaspacer.ui.notes

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import symerio.instaspacer.OnSubscribeInterface
import symerio.instaspacer.R
import symerio.instaspacer.SubscribeFragment
import symerio.instaspacer.databinding.ActivityEditTextBinding
import symerio.instaspacer.extensions.CornerType
import symerio.instaspacer.extensions.createXmlDrawable
import symerio.instaspacer.extensions.isInstagramInstalled
import symerio.instaspacer.extensions.load
import symerio.instaspacer.extensions.mediaPicker
import symerio.instaspacer.extensions.shareMediaWithInstagram
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.FileUtils
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.model.Font
import symerio.instaspacer.model.FontList
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.service.ClosingService
import symerio.instaspacer.ui.adapters.FontsAdapter
import symerio.instaspacer.ui.media.ViewImageActivity
import symerio.instaspacer.ui.media.ViewVideoActivity
import symerio.instaspacer.ui.sync.BillingRepository
import symerio.instaspacer.ui.views.HeaderItemDecoration

import com.amplitude.api.Amplitude
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import dagger.android.support.DaggerAppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import javax.inject.Inject

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import org.jetbrains.anko.clipboardManager
import org.json.JSONException
import org.json.JSONObject

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.withPermissionsCheck

class EditTextActivity : DaggerAppCompatActivity(), TextWatcher, OnSubscribeInterface{

    companion object {
        const val ADS_COUNT = "ads_count"
        const val ENG_FONT = "eng"
        const val FIRST_CREATE = "first_create"
        private const val EXTRA_INSTA_ITEM_ID = "insta_item_id"
        /**
         * The id travels as an int extra. onCreate reads it through intent.extras!!, so every
         * start of this activity must carry extras.
         */
        fun newIntent(context: Context, instaItemId: Int) : Intent {
            val intent = Intent(context, EditTextActivity::class.java)
            intent.putExtra(EXTRA_INSTA_ITEM_ID, instaItemId)
            return intent
        }
        /**
         * Request code passed to mediaPicker; onActivityResult acts only on results carrying this
         * code.
         */
        private const val MEDIA_REQUEST_ID = 100
    }

    /**
     * Both counters are per-instance fields starting at 0. Their parity is tested right after
     * incrementing in onCreate's ad block.
     */
    private var adsCreateNewCounter : Int = 0
    private var adsOpenCounter : Int = 0
    lateinit var mRealm: RealmHelper
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var instaArticle: InstaItem
    /**
     * Stays 0 until the keyboard first opens. The fonts panel and the no-subscribe view are
     * resized only when it is positive, so until then they keep their layout height.
     */
    private var keyboardHeight = 0

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: EditTextViewModel

    @Inject lateinit var amplitudeLogger: AnotherAnalyticsLogger
    @Inject lateinit var prefManager: PrefManager
    @Inject lateinit var billingRepository: BillingRepository
    /**
     * Bundle keys used by the one-argument onSaveInstanceState and by onRestoreInstanceState.
     */
    private val TEXT: String = "text"
    private val DATE: String = "date"
    private val ID: String = "id"
    /**
     * Maps a typed character, as a one-character string, to the symbol that replaces it. An empty
     * map means typed text is left unchanged.
     */
    var currentFont: Map<String, String> = LinkedHashMap()
    /**
     * Styled copy of the field's text. afterTextChanged keeps it equal to the field, and its
     * length marks where newly typed characters start.
     */
    private val stringBuilder = StringBuilder()
    /**
     * False between onPause and onResume. showSubscribeFragment checks it, so no fragment
     * transaction is committed while the activity may already have saved its state.
     */
    private var isTransactionSafe: Boolean = true

    /**
     * Set by onTextChanged to true only when a change inserted more characters than it removed.
     * afterTextChanged reads it.
     */
    private var isEdit : Boolean = false

    private lateinit var binding: ActivityEditTextBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model receives every save, media and delete request. Its state observer below
        // can replace instaArticle.
        viewModel = ViewModelProvider(this, viewModelFactory)[EditTextViewModel::class.java]

        window.setBackgroundDrawableResource(R.drawable.background_splash_2)
        Utility().googleEvent(this, "Note_screen")
        mRealm = RealmHelper(this)
        Amplitude.getInstance().logEvent("Note")
        sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)
        checkSubscribe()

        findViewById<EditText>(R.id.input).requestFocus()

        // getInt returns 0 when the key is absent, so a missing id loads or creates the note with
        // id 0.
        val extras = intent.extras!!
        val instaItemId = extras.getInt(EXTRA_INSTA_ITEM_ID)

        // An id with no stored article gets a fresh InstaItem with date 0. The ad block below
        // treats date 0 with empty text as a newly created note.
        instaArticle = mRealm.getInstaArticle(instaItemId) ?: InstaItem(instaItemId, 0L)

        // A stored media item seeds the tag before the frame is drawn, exactly as a newly picked
        // item would.
        instaArticle.media()?.let { media ->
            binding.mediaThumb.tag = Pair(media.path, media.type)
        }

        refreshMediaFrame()

        // New notes and reopened notes use different counters, but both paths apply the same rule
        // for non-subscribers. While the persisted ad count is below 4, an interstitial is loaded.
        // At 4 or more, the subscribe fragment opens after 500 ms and the count goes back to 0.
        // Example: with the count at 3, an ad shows and raises it to 4, so the next eligible open
        // shows the subscribe screen instead.
        run adBlock@ {
            if (instaArticle.date == 0L && instaArticle.text == "") {
                if (++adsCreateNewCounter % 2 == 1 && !billingRepository.isSubscribed()) {
                    if (getAdsCount() < 4) {
                        createAd()
                    } else {
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                showSubscribeFragment()
                            }
                        }, 500)
                        resetAdsCount()
                    }
                }

                return@adBlock  // exits only the adBlock
            }

            // Reached only for an existing note. A subscriber, or an even counter value after the
            // increment, skips the ad.
            adsOpenCounter++

            if (billingRepository.isSubscribed() || adsOpenCounter % 2 == 0) {
                return@adBlock
            }

            if (getAdsCount() < 4) {
                openAd()
            } else {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        showSubscribeFragment()
                    }
                }, 500)
                resetAdsCount()
            }
        }

        // The watcher is attached before autoField, so filling the field with the stored text
        // already runs afterTextChanged. That syncs stringBuilder and the counters, because
        // currentFont is still empty.
        findViewById<EditText>(R.id.input).addTextChangedListener(this)

        // Setting a toggle's checked state fires its change listener, so these assignments also
        // run the toggle logic set up below.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    // Example: a decor view 2200 px tall with the visible frame ending at 1300
                    // gives 900, and a 126 px navigation bar leaves 774. Both panels are sized to
                    // this value.
                    keyboardHeight = getKeyboardHeight() - Utility.getNavigationBarHeight(this@EditTextActivity)
                    findViewById<AppCompatToggleButton>(R.id.toggle_hide_keyboard).isChecked = false
                    // The fonts toggle is unchecked last. When it was checked, its listener shows
                    // the keyboard and hides the panel after 500 ms.
                    findViewById<AppCompatToggleButton>(R.id.toggle_fonts).isChecked = false
                } else {
                    findViewById<AppCompatToggleButton>(R.id.toggle_fonts).isChecked =
                            findViewById<AppCompatToggleButton>(R.id.toggle_fonts).isChecked

                    // When the keyboard closes with neither panel selected, checking the hide
                    // toggle fires its listener. That records the state and turns the arrow.
                    if (!findViewById<AppCompatToggleButton>(R.id.toggle_hide_keyboard).isChecked && !findViewById<AppCompatToggleButton>(R.id.toggle_fonts).isChecked) {
                        findViewById<AppCompatToggleButton>(R.id.toggle_hide_keyboard).isChecked = true
                    }
                }
            }
        })
        // Checking swaps the keyboard for the fonts panel. Unchecking brings the keyboard back and
        // removes the panel after a 500 ms delay.
        findViewById<AppCompatToggleButton>(R.id.toggle_fonts).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                Amplitude.getInstance().logEvent("Note_Fonts")
                Utility.hideKeyboard(this)
                showFonts()
                // This fires the hide toggle's listener only if it was checked. Its unchecked
                // branch then calls showFonts again, because the fonts toggle is already checked.
                findViewById<AppCompatToggleButton>(R.id.toggle_hide_keyboard).isChecked = false
            } else {
                Utility.showKeyboard(this)
                hideFonts(500)
            }
        }

        autoField()

        // onBackPressed runs first and finishes the activity, but save still runs within this same
        // click.
        binding.back.setOnClickListener {
                onBackPressed()
                save()
                Utility().googleEvent(this, "Back")
        }

        // The same routine serves both buttons. The false flag only copies the text; the true flag
        // also requires attached media.
        binding.copy.setOnClickListener {
            shareWithInstagram(false)
        }

        binding.iconedCopy.setOnClickListener {
            shareWithInstagram(true)
        }

        binding.delete.setOnClickListener {
                delete()
                Utility().googleEvent(this, "Delete_text")
        }

        findViewById<Button>(R.id.btn_try_for_free).setOnClickListener {
            showSubscribeFragment()
        }

        // Checked hides both the keyboard and the fonts panel at once. Unchecked restores the
        // fonts panel if that toggle is on, otherwise the keyboard.
        findViewById<AppCompatToggleButton>(R.id.toggle_hide_keyboard).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                Amplitude.getInstance().logEvent("Note_Hide_keyboard")
                Utility.hideKeyboard(this)
                hideFonts(0)

                val animation = ObjectAnimator.ofFloat(buttonView, "rotation", 0.0f, 180.0f)
                animation.duration = 500
                animation.start()
            } else {
                if (findViewById<AppCompatToggleButton>(R.id.toggle_fonts).isChecked) {
                    showFonts()
                } else {
                    Utility.showKeyboard(this)
                }

                // Rotating from 180 to 360 ends at an angle that looks like 0, so the next 0 to
                // 180 animation starts from the angle on screen.
                val animation = ObjectAnimator.ofFloat(buttonView, "rotation", 180.0f, 360.0f)
                animation.duration = 500
                animation.start()
            }
        }

        val listenerFontsAdapterClick: FontsAdapter.ClickListener = object : FontsAdapter.ClickListener {
            override fun onFontClick(font: Font) {
                Utility.showKeyboard(this@EditTextActivity)

                val data = JSONObject()
                try {
                    data.put("font", font.fontName)
                } catch (e: JSONException) {

                }
                Amplitude.getInstance().logEvent("Note_Font_changed", data)

                // From now on, afterTextChanged maps newly typed characters through this map. An
                // empty symbols map restores plain typing and the default toggle background.
                currentFont = font.symbols
                if (font.symbols.isEmpty()) {
                    findViewById<AppCompatToggleButton>(R.id.toggle_fonts).background = (ContextCompat.getDrawable(applicationContext, R.drawable.toggle_fonts_bg_default))
                } else {
                    findViewById<AppCompatToggleButton>(R.id.toggle_fonts).background = (ContextCompat.getDrawable(applicationContext, R.drawable.togle_fonts_bg_active))
                }
            }
        }

        val fontsAdapter = FontsAdapter(this@EditTextActivity, listenerFontsAdapterClick)
        findViewById<RecyclerView>(R.id.fonts_list).adapter = fontsAdapter
        findViewById<RecyclerView>(R.id.fonts_list).layoutManager = LinearLayoutManager(this@EditTextActivity)


        findViewById<RecyclerView>(R.id.fonts_list).addItemDecoration(DividerItemDecoration(this@EditTextActivity, DividerItemDecoration.VERTICAL))

        // The bounds check keeps getData from being indexed outside the adapter's items when the
        // decoration asks about any position.
        findViewById<RecyclerView>(R.id.fonts_list).addItemDecoration(HeaderItemDecoration(findViewById<RecyclerView>(R.id.fonts_list)) { position -> // takes the index and returns whether the item is a header or not
            position < fontsAdapter.itemCount && position >= 0 && (findViewById<RecyclerView>(R.id.fonts_list).adapter as FontsAdapter).getData()[position].isHeader
        })
        // getFonts parses the raw JSON resource every time it is called; here it runs once per
        // creation.
        fontsAdapter.setData(getFonts().fontList) //set data and update list adapter
        // A blank type is treated as an image, matching the frame. A type that is neither image/
        // nor video/ only shows a toast.
        binding.mediaImage.setOnClickListener {
            instaArticle.media()?.let {media ->
                val type = media.type ?: ""

                when {
                    Regex("video/.*").matches(type) -> openViewVideo(media.path)
                    type.isNullOrBlank() || Regex("image/.*").matches(type) -> openViewImage(media.path)
                    else -> Toast.makeText(
                        this,
                        "Mime Type ${media.type} for path ${media.path} can't be supported",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The picked item comes back through onActivityResult with MEDIA_REQUEST_ID.
        binding.addMedia.setOnClickListener {
            mediaPicker(MEDIA_REQUEST_ID)
        }

        binding.deleteMedia.setOnClickListener {
            val (path, type) = binding.mediaThumb.tag as Pair<String, String>

            // The stored media is dropped through the view model; a new note's too, since attaching
            // stored it. The tag is cleared and the frame refreshed.
            viewModel.deleteImage(path, type, instaArticle)

            binding.mediaThumb.tag = null
            refreshMediaFrame()
        }

        startService(Intent(this@EditTextActivity, ClosingService::class.java))

        // Each state carrying an article replaces instaArticle, so later saves, deletes and back
        // logging use the view model's copy.
        viewModel.state.observe(this, Observer { state: EditNoteState? ->
            state?.article?.let {
                instaArticle = it
            }
        })
    }

    /**
     * Reads the tag alone. With no tag, only the add button shows. With a tag, only the thumbnail
     * shows, labelled by its mime type.
     */
    private fun refreshMediaFrame() {
        val tag = binding.mediaThumb.tag as Pair<String, String>?
        val path = tag?.first
        val type = tag?.second

        binding.addMedia.visibility = if (tag == null) View.VISIBLE else View.GONE
        binding.mediaThumb.visibility = if (tag != null) View.VISIBLE else View.GONE

        // A type matching neither branch leaves the status text as it was.
        when {
            type.isNullOrBlank() || Regex("image/.*").matches(type) -> {
                binding.mediaStatus.setText(R.string.photo_added)
            }

            Regex("video/.*").matches(type) -> {
                binding.mediaStatus.setText(R.string.video_added)
            }
        }

        // With no media, path and type are both null and are passed to load as they are.
        binding.mediaImage.load(path, type, CornerType.LEFT)
    }

    /**
     * Refreshes the counter for text already in the field, for example after a restart of the
     * activity.
     */
    override fun onStart() {
        super.onStart()
        updateCounter(findViewById<EditText>(R.id.input).text.length)
    }

    override fun onPause() {
        super.onPause()
        // Cleared before saving, so any subscribe screen posted with a delay cannot commit after
        // this point.
        isTransactionSafe = false
        save()
    }

    override fun onResume() {
        super.onResume()
        isTransactionSafe = true
    }

    /**
     * The no-subscribe view takes the keyboard's height once that is known. It is run again when
     * the subscribe fragment closes, so a new subscription hides it.
     */
    private fun checkSubscribe() {
        if (billingRepository.isSubscribed()) {
            findViewById<ConstraintLayout>(R.id.no_subscribe_view).visibility = View.GONE
        } else {
            if (keyboardHeight > 0) {
                findViewById<ConstraintLayout>(R.id.no_subscribe_view).layoutParams.height = keyboardHeight
            }
            findViewById<ConstraintLayout>(R.id.no_subscribe_view).visibility = View.VISIBLE
        }
    }

    /**
     * The text is always copied first. Only then are media and the Instagram app checked to decide
     * what the dialog's open button does.
     */
    private fun shareWithInstagram(checkImage: Boolean) {
        val instagramInstalled = isInstagramInstalled()
        val text: String = findViewById<EditText>(R.id.input).text.toString().replace("\n", "\u2800\n")
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))

        val bundle = Bundle()
        // The logged character count is taken from the field, not from the copied text with its
        // added characters.
        bundle.putString("characters", findViewById<EditText>(R.id.input).length().toString())
        Utility().googleEventWithBundle(this, "Copy_button", bundle)

        if (checkImage) {
            amplitudeLogger.logEvent("Note_Share");
        } else {
            amplitudeLogger.logEvent("Note_Copy", mapOf(
                    "characters" to findViewById<EditText>(R.id.input).text.length.toString(),
                    "hashtags" to Utility.getHashtagsCount(text).toString()
            ));
        }

        // Sharing needs attached media and the Instagram app. Copy without media, or with no
        // Instagram app, opens the Instagram website from the dialog instead.
        val media = binding.mediaThumb.tag as? Pair<String, String>
        // A share without media stops here, but the text has already been copied to the clipboard.
        if (media == null && checkImage) {
            Snackbar.make(findViewById<CoordinatorLayout>(R.id.container), getString(R.string.add_media), Snackbar.LENGTH_SHORT).show()
            amplitudeLogger.logEvent("Note_Share_Error");
            return
        }

        val contextThemeWrapper = ContextThemeWrapper(this@EditTextActivity, R.style.ShareDialog)
        MaterialAlertDialogBuilder(contextThemeWrapper)
                .setMessage(R.string.text_copied_open_instagram)
                .setNegativeButton(R.string.cancel) { dialog, which -> }
                .setPositiveButton(R.string.open) { dialog, which ->
                    if (media != null && instagramInstalled) {
                        shareMediaWithInstagram(media.second, media.first)
                        amplitudeLogger.logEvent("Note_Share_Success");
                    } else {
                        Utility.openBrowser("https://www.instagram.com")
                        amplitudeLogger.logEvent("Note_Copy_Go_to_Instagram");
                    }
                }
                .create()
                .show()
    }

    /**
     * Builds a long snackbar anchored on top of bottom_bar, whose action opens the Instagram app
     * or site.
     */
    private fun showMessageCopy() {
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.container), getString(R.string.copied), Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.view
        snackBarView.background = resources.getDrawable(R.drawable.border_radius)

        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = R.id.bottom_bar
        params.anchorGravity = Gravity.TOP
        params.gravity = Gravity.TOP
        // setMargins takes pixels, so the 500 px bottom offset does not scale with screen density.
        params.setMargins(8, 8, 8, 500)

        snackBarView.layoutParams = params

        snackbar.setAction(R.string.go_to_instagram) {
            callInstagram()
            Amplitude.getInstance().logEvent("Note_Copy_Go_to_Instagram")
        }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.go_to_instagram))
        snackbar.show()
    }

    /**
     * Starts the app's launch intent for the package. If that throws, the Instagram website opens
     * in a viewer instead.
     */
    private fun callInstagram() {
        try {
            startActivity(packageManager.getLaunchIntentForPackage("com.instagram.android"))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")))
        }
    }

    /**
     * Builds the same anchored snackbar as showMessageCopy, with the save text and no action.
     */
    private fun showMessageSave() {
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.container), getString(R.string.save), Snackbar.LENGTH_SHORT)
        val snackBarView = snackbar.view
        snackBarView.background = resources.getDrawable(R.drawable.border_radius)

        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = R.id.bottom_bar
        params.anchorGravity = Gravity.TOP
        params.gravity = Gravity.TOP
        params.setMargins(8, 8, 8, 500)

        snackBarView.layoutParams = params

        snackbar.show()
    }

    /**
     * Pan mode keeps the window from resizing while the panel sits where the keyboard was. Once
     * measured, the panel takes the keyboard's height.
     */
    private fun showFonts() {

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<ConstraintLayout>(R.id.fonts_container).visibility = View.VISIBLE

        if (keyboardHeight > 0) {
            findViewById<ConstraintLayout>(R.id.fonts_container).layoutParams.height = keyboardHeight
        }
    }

    /**
     * After the delay, resize mode is restored and the panel is hidden. A delay of 0 still runs on
     * a later pass of the main looper.
     */
    private fun hideFonts(millisecond: Long) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                findViewById<ConstraintLayout>(R.id.fonts_container).visibility = View.GONE
            }
        }, millisecond)
    }

    /**
     * The result is the part of the decor view below the visible frame. It includes the navigation
     * bar, which onCreate subtracts.
     */
    private fun getKeyboardHeight(): Int {
        val r = Rect()
        val view = this@EditTextActivity.window.decorView
        view.getWindowVisibleDisplayFrame(r)
        return view.height - r.bottom
    }

    /**
     * use closes the reader once the text has been read, even if reading throws.
     */
    private fun getFonts(): FontList {
        return Gson().fromJson(resources.openRawResource(R.raw.fonts_json).bufferedReader().use {
            it.readText()
        }, FontList::class.java)
    }

    /**
     * The count persists across launches in the same preferences file that onCreate opens. apply
     * updates the in-memory value at once and writes to disk in the background.
     */
    private fun incAdsCount() {
        val sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)
        val adsCount = sharedPreferences.getInt(ADS_COUNT, 0)
        sharedPreferences.edit().putInt(ADS_COUNT, adsCount + 1).apply()
    }

    private fun getAdsCount(): Int {
        val sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)
        return sharedPreferences.getInt(ADS_COUNT, 0)
    }

    private fun resetAdsCount() {
        val sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)
        sharedPreferences.edit().putInt(ADS_COUNT, 0).apply()
    }

    private fun showMessageSubscribeComplete() {
        Snackbar.make(findViewById<CoordinatorLayout>(R.id.container), getString(R.string.subscribe_complete), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The limit is 2200 characters. The counter shows what is left and goes negative past the
     * limit; for example, 2250 characters show -50 in red, while exactly 2200 show 0 in blue.
     */
    private fun updateCounter(chars: Int) {

        findViewById<TextView>(R.id.counter).text = (2200 - chars).toString()

        if (chars > 2200) {
            // The tag stores the id of the icon currently shown, so the drawable is rebuilt only
            // when the field crosses the limit, not on every keystroke.
            if (findViewById<AppCompatImageView>(R.id.tt).tag != R.drawable.letters_icon_red) {
                findViewById<AppCompatImageView>(R.id.tt).tag = R.drawable.letters_icon_red
                findViewById<AppCompatImageView>(R.id.tt).setImageDrawable(
                        this@EditTextActivity.createXmlDrawable(R.drawable.letters_icon_red))
                findViewById<TextView>(R.id.counter).setTextColor(ContextCompat.getColor(applicationContext, R.color.textRedColor))
            }
        } else {
            if (findViewById<AppCompatImageView>(R.id.tt).tag != R.drawable.letters_icon_blue) {
                findViewById<AppCompatImageView>(R.id.tt).tag = R.drawable.letters_icon_blue
                findViewById<AppCompatImageView>(R.id.tt).setImageDrawable(
                        this@EditTextActivity.createXmlDrawable(R.drawable.letters_icon_blue))
                findViewById<TextView>(R.id.counter).setTextColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            }
        }
    }

    /**
     * The value is shown as given. Only a negative count switches the icon and text to red.
     */
    private fun updateHashtagsCount(hashtags: Int) {
        findViewById<TextView>(R.id.counter_hashtags).text = (hashtags).toString()

        if (hashtags < 0) {
            findViewById<AppCompatImageView>(R.id.hashtag_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_hashtag_red))
            findViewById<TextView>(R.id.counter_hashtags).setTextColor(ContextCompat.getColor(this, R.color.textRedColor))
        } else {
            findViewById<AppCompatImageView>(R.id.hashtag_icon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_hashtag))
            findViewById<TextView>(R.id.counter_hashtags).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putString("input", findViewById<EditText>(R.id.input).text.toString())
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Wrapping the base context here, before any view is inflated, lets ViewPump intercept every
     * inflation in this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Puts the caret at the end of any stored text so typing continues after it. With an empty
     * note, the selection is left alone.
     */
    fun autoField() {

        findViewById<EditText>(R.id.input).setText(instaArticle.text)
        if (instaArticle.text.length > 0) {
            findViewById<EditText>(R.id.input).setSelection(findViewById<EditText>(R.id.input).text.length)
        }

    }

    fun createAd() {

        ad(R.string.ads_create_new) {
            FirebaseAnalytics.getInstance(this).logEvent("ad_after_create_new", Bundle())
            Amplitude.getInstance().logEvent("Note_Ad")
        }

    }

    fun openAd() {
        ad(R.string.ads_open) {
            FirebaseAnalytics.getInstance(this).logEvent("ad_after_open_for_edit", Bundle())
            Amplitude.getInstance().logEvent("Note_Ad")
        }
    }

    /**
     * Loading is asynchronous. The ad is shown, the persisted count raised and onSuccess run only
     * once it has loaded, so an ad that never loads leaves the count unchanged.
     */
    private fun ad(@StringRes unitId : Int, onSuccess: () -> Unit) {
        val mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(unitId)
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (mInterstitialAd.isLoaded) {
                    mInterstitialAd.show()
                    incAdsCount()
                    onSuccess()
                }
            }
        }
    }

    /**
     * Saves the field text and the note's id and date, so a recreated activity keeps unsaved
     * typing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putString(TEXT, findViewById<EditText>(R.id.input).text.toString())
            putInt(ID, instaArticle.id)
            putLong(DATE, instaArticle.date)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Called after onStart, once onCreate has already loaded instaArticle. The saved id and date
     * overwrite it, and setText runs the text watcher again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        with(savedInstanceState) {
            findViewById<EditText>(R.id.input).setText(getString(TEXT))
            instaArticle.id = getInt(ID)
            instaArticle.date = getLong(DATE)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The media pair is read from the tag, so a detached media item is saved as null path and
     * type.
     */
    private fun save() {
        val media = binding.mediaThumb.tag as? Pair<String, String>
        val text: String = findViewById<EditText>(R.id.input).text.toString()
        viewModel.saveArticle(text, media?.first, media?.second, instaArticle)
    }

    /**
     * Nothing is deleted until the positive button is pressed; cancelling only logs events.
     */
    fun delete() {
        Amplitude.getInstance().logEvent("Note_Delete")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.confirm_delete)
        builder.setPositiveButton(R.string.action_delete) { dialog, which ->
            viewModel.deleteArticle(instaArticle.id)
            // Leaving through onBackPressed also runs the view model's sync and the back logging.
            this@EditTextActivity.onBackPressed()
        }

        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            Utility().googleEvent(this, "Delete_text-Cancel")
            Amplitude.getInstance().logEvent("Note_Delete_No")
        }

        builder.show()
    }

    /**
     * super finishes the activity first; the sync and logging still run afterwards in this call.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val data = JSONObject()

        try {
            // The count comes from the article's stored text, not from the field.
            data.put("characters", instaArticle.text.length)
        } catch (e: JSONException) {

        }
        viewModel.syncArticle()
        Amplitude.getInstance().logEvent("Note_Back", data)
    }

    /**
     * The fragment goes on the back stack, so back removes it before leaving the editor. The "ads"
     * argument is passed to newInstance.
     */
    private fun showSubscribeFragment() {
        if (isTransactionSafe) {
            Utility.hideKeyboard(this)
            supportFragmentManager.beginTransaction().addToBackStack(null)
                    .add(R.id.fragment_container, SubscribeFragment.newInstance("ads")).commit()
        }
    }

    override fun showCompleteMessage() {
        showMessageSubscribeComplete()
    }

    override fun hideStatusBar() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun showStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Re-checks the subscription, so the no-subscribe view hides if a purchase completed in the
     * fragment.
     */
    override fun subscribeFragmentClosed() {
        checkSubscribe()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Example: typing one character gives before 0 and count 1, so true. Deleting gives 1 and 0,
     * so false. Replacing three characters with three gives false as well.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        isEdit = before < count
    }

    /**
     * Typed characters are restyled only while a font map is active and the change added text. Each
     * character of s past the builder's length, so every one of a paste too, is swapped for its
     * mapped symbol, or kept if the map has none, and appended to stringBuilder. The whole field is
     * then replaced with the builder. This assumes typing happens at the end of the text.
     */
    override fun afterTextChanged(s: Editable) {

        if (isEdit && currentFont.isNotEmpty()) {
            // The listener is removed while the field is rewritten; otherwise setText would run
            // this callback again from inside itself.
            findViewById<EditText>(R.id.input).removeTextChangedListener(this)

            val mapFont = currentFont

            // Characters up to the builder's length are taken as already styled. Example: builder
            // "ab" and field "abc" means only "c" is looked up.
            s.subSequence(stringBuilder.length, s.length).forEach { typed ->
                if (mapFont.get(typed.toString()) != null) {
                    stringBuilder.append(currentFont.get(typed.toString()))
                } else {
                    stringBuilder.append(typed)
                }
            }


            // The field is set from the builder, so both hold the same text afterwards, even when
            // a symbol is longer than one character.
            findViewById<EditText>(R.id.input).setText(stringBuilder);
            findViewById<EditText>(R.id.input).setSelection(findViewById<EditText>(R.id.input).text.length)
            findViewById<EditText>(R.id.input).addTextChangedListener(this)
        } else {
            // Deletions, plain typing and setText all land here, keeping the builder equal to the
            // field for the next styled insertion.
            stringBuilder.clear().append(s)
        }
        // The counter reads the field after any rewrite, so mapped symbols count toward the 2200
        // limit.
        updateCounter(findViewById<EditText>(R.id.input).text.length)
        updateHashtagsCount(Utility.getHashtagsCount(s.toString()))
    }

    private fun openViewImage(path: String) {
        startActivity(ViewImageActivity.getIntent(path, this))
        amplitudeLogger.logEvent("Note_Media_opened", mapOf("type" to "image"))
    }

    private fun openViewVideo(path: String) {
        startActivity(ViewVideoActivity.getIntent(path, this))
        amplitudeLogger.logEvent("Note_Media_opened", mapOf("type" to "video"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // Results that are cancelled, carry another code or have no data or uri are ignored.
        if (requestCode == MEDIA_REQUEST_ID && data != null) {
            data.data?.let { uri ->
                showImage(uri)
            }
        }
    }

    /**
     * The path is resolved only after the read permission is granted. A denial shows a toast, and
     * "never ask again" does nothing.
     */
    private fun showImage(uri: Uri) {
        withPermissionsCheck(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                onShowRationale = ::onPermissionRationale,
                onPermissionDenied = ::onPermissionDenied,
                onNeverAskAgain = ::onPermissionNeverAskAgain
        ) {
            var fixedPath = FileUtils(this).getPath(uri)

            // images keep their path without the "file://" prefix, videos keep the full path
            if (!uri.toString().contains("video")
                    && !uri.toString().contains(".mp4")) {
                fixedPath = fixedPath?.substringAfter("file://")
            }

            // A media with no file path to read can't be attached. With no mime type it is taken
            // for an image, as the frame shows it.
            val path = fixedPath ?: return@withPermissionsCheck Utility.showMessage(R.string.has_error_occurred)
            val type = contentResolver.getType(uri) ?: "image/*"
            // The tag is set before refreshMediaFrame, which reads only the tag.
            binding.mediaThumb.tag = Pair(path, type)

            // The media is stored at once through the view model, even for a note not yet saved.
            viewModel.saveImage(path, type, instaArticle)

            refreshMediaFrame()
        }
    }

    private fun onPermissionDenied() {
        Toast.makeText(this, "Can't read an image without having this permission",
                Toast.LENGTH_SHORT).show()
    }

    private fun onPermissionRationale(request: PermissionRequest) {
        // The rationale step is skipped: the permission request continues straight away without
        // explaining anything.
        request.proceed()
    }

    private fun onPermissionNeverAskAgain() {
    }
}

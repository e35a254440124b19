/*
 * Runs the app's main screen: a three-tab layout over one main-screen fragment, a toolbar whose
 * search and more items switch with the current page, and a button that starts a new note. Tab
 * taps go to the presenter, which calls back onTabSelected and selectTab. The fragment reports its
 * action-bar type and title through setActionBar, and the menu replays the last pair when it is
 * built later. The feed grid registers through initInterfaceWithFragment. Media from the gallery,
 * an Instagram account or the saved Realm list then reaches the grid through addMedia, and onStop
 * saves the grid back. Bottom sheets record what was tapped, and the activity answers their
 * callbacks; analytics and a periodic rating prompt start from onCreate.
 */
package symerio.instaspacer.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import symerio.instaspacer.Helper.FireBaseViewModel
import symerio.instaspacer.MainApplication
import symerio.instaspacer.Model.Review
import symerio.instaspacer.OnSubscribeInterface
import symerio.instaspacer.R
import symerio.instaspacer.SubscribeFragment
import symerio.instaspacer.databinding.ActivityMainBinding
import symerio.instaspacer.databinding.DialogLoadFromInstagramBinding
import symerio.instaspacer.extensions.ImageUriConverter
import symerio.instaspacer.extensions.mediaPicker
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.UserMedia
import symerio.instaspacer.mvp.presenters.MainPresenter
import symerio.instaspacer.mvp.views.MainView
import symerio.instaspacer.network.InstagramApi
import symerio.instaspacer.ui.activities.BaseActivity
import symerio.instaspacer.ui.fragments.BaseMainScreenFragment
import symerio.instaspacer.ui.fragments.FeedFragment
import symerio.instaspacer.ui.fragments.FeedFragmentInterface
import symerio.instaspacer.ui.fragments.MediaViewFragment
import symerio.instaspacer.ui.fragments.MediaViewInterface
import symerio.instaspacer.ui.notes.EditTextActivity
import symerio.instaspacer.ui.sync.BillingRepository

import com.amplitude.api.Amplitude
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import kotlinx.coroutines.launch

import moxy.presenter.InjectPresenter

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements several callback interfaces so fragments and sheets can call back into it. The
 * injector it exposes lets dagger-android inject fragments hosted here.
 */
class MainActivity : BaseActivity(), MainView, OnBottomSheetInterface, OnSubscribeInterface, MainActivityInterface,
    FeedFragmentCallback, MediaViewInterface, HasAndroidInjector {
    override fun getContentView(): Int = R.layout.activity_main

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var instagramApi: InstagramApi

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var billingRepository: BillingRepository

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private lateinit var binding: ActivityMainBinding
    /**
     * Set only by initInterfaceWithFragment and null until the feed fragment registers, so every
     * use goes through a safe call.
     */
    private var feedFragmentInterface: FeedFragmentInterface? = null
    /**
     * Becomes true in feedFragmentIsReady. onStop saves the grid only after this, so the grid is
     * not saved before the stored media have been loaded into it.
     */
    private var feedIsReady = false
    /**
     * URL of the item last tapped in the feed. onClickItem sets it before the sheet opens, and
     * openMedia and deleteMedia read it afterwards, so they depend on that order.
     */
    private var clickedMediaUrl: String? = null

    /**
     * Refilled from Realm on each resume and used only for its size, through itemCount and the
     * search check in onOptionsItemSelected.
     */
    var list: ArrayList<InstaItem> = arrayListOf()
    var itemCount = 0
    private var menu: Menu? = null
    lateinit var mSearchView: SearchView
    /**
     * Created once with the activity, so the search listener, onTabSelected and the menu all reach
     * the same instance that openMainScreenFragment places.
     */
    private val mainScreenFragment = MainFragment.newInstance()
    /**
     * True on the first launch until the subscribe screen closes. While it is true, setActionBar
     * keeps the new-note button hidden, and subscribeFragmentClosed clears it.
     */
    private var firstTime = false
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mRealm: RealmHelper

    @InjectPresenter
    lateinit var presenter: MainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects for activities, so the
        // injected fields are set before any restored fragment attaches.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Binds to the first child of the content frame, which is the layout root already placed
        // there, instead of inflating a second copy.
        binding = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        setSupportActionBar(binding.toolbar)
        // The custom view holds the progress that NotesFragment shows while notes sync.
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.action_bar_progress)
        // The tabs must exist before tab 0 is selected. Because the listener is added after the
        // selection, that initial selection never reaches the presenter.
        setTabs()

        binding.tabLayout.getTabAt(0)!!.select()
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // Not put on the back stack, so pressing back never removes the main screen itself.
        openMainScreenFragment(mainScreenFragment, false)

        //Google & Amplitude Analytics
        FirebaseAnalytics.getInstance(this@MainActivity).logEvent("Session_start", Bundle())
        Utility().googleEvent(this@MainActivity, "All_notes_screen")

        // The flag defaults to true and is written false just below, so Launch_first_time is
        // logged once per install. The subscribe screen appears then only for users without a
        // subscription.
        firstTime = getPreferences(Context.MODE_PRIVATE).getBoolean("SOME_KEY", true)
        if (firstTime) {
            FirebaseAnalytics.getInstance(this@MainActivity).logEvent("Launch_first_time", Bundle())
            getPreferences(Context.MODE_PRIVATE).edit().putBoolean("SOME_KEY", false).apply()
            if (!billingRepository.isSubscribed()) showSubscribeFragment(FROM_ONBOARDING)
        }

        sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)

        // Each value is a zero-padded field of the current date in the default locale, for example
        // day 07, month 03, week 09.
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date().time)
        val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date().time)
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date().time)
        val week = SimpleDateFormat("ww", Locale.getDefault()).format(Date().time)

        // Kept for the user properties below and for onResume, onStop and feedFragmentIsReady.
        mRealm = RealmHelper(this)

        // Runs before Session_count is read below, so the property reports the session value after
        // this launch's update.
        checkIfReviewComplete()

        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_notes", mRealm.instaArticles.size.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_day", day)
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_week", week)
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_month", month)
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_year", year)
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Session_count", mRealm.getIncSession().toString())
        // Whole days since registration, by truncating division. For example, 90,000,000 ms gives
        // 90,000 s, then 1,500 min, then 25 h, then 1 day.
        val diff: Long = Date().time - mRealm.getRegistrationTime()
        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Days_count", days.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Start_version_app", Review().app)
        binding.newArticle.setOnClickListener {
            // A new note gets a new id; EditTextActivity reads only that id.
            startActivity(EditTextActivity.newIntent(this@MainActivity, System.currentTimeMillis().toInt()))
            Amplitude.getInstance().logEvent("List_Create_note")
            // Checked before the new note is saved, so a size of zero means this is the first
            // note. The preference keeps the event from firing again, even after notes are
            // deleted.
            if (RealmHelper(this@MainActivity).instaArticles.size == 0 && sharedPreferences.getBoolean("first_create", true)) {
                Amplitude.getInstance().logEvent("List_Create_1st_note")
                sharedPreferences.edit().putBoolean("first_create", false).apply()
            }
        }
    }

    private fun openMainScreenFragment(fragment: BaseMainScreenFragment, isAddToBackStack: Boolean) {
        // Hides the keyboard, swaps the container's content, then waits for the fragment's view
        // before applying its action-bar type and title.
        Utility.hideKeyboard(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(io.pointview.instabreak.R.id.container, fragment)
        if (isAddToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        // The fragment reads its pager for type and title, so ask once its view exists.
        fragment.viewLifecycleOwnerLiveData.observe(this) {
            if (it != null) setActionBar(fragment.getActionBarType(), fragment.getTitle())
        }
    }

    /**
     * Builds and styles the search field each time the menu is created. Because the menu can be
     * created after the fragment has already set its action bar, the stored type and title are
     * applied again at the end.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        this.menu = menu
        val searchMenu: MenuItem = menu!!.findItem(R.id.action_search_2)!!
        mSearchView = searchMenu.actionView as SearchView
        mSearchView.setBackgroundColor(Color.TRANSPARENT)
        mSearchView.isFocusable = false
        mSearchView.background = null
        mSearchView.setQueryHint(this@MainActivity.resources.getString(R.string.search))
        mSearchView.maxWidth = Integer.MAX_VALUE
        // The close button is disabled and blanked, so the search field has no clear control of
        // its own.
        mSearchView.findViewById<ImageView>(R.id.search_close_btn).isEnabled = false
        mSearchView.findViewById<ImageView>(R.id.search_close_btn).setImageDrawable(null)
        val searchText = mSearchView.findViewById(R.id.search_src_text) as TextView
        val typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Regular.ttf")
        searchText.setTypeface(typeface)
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            // Every keystroke filters the main fragment, and returning true marks the change as
            // handled. Submit returns false and leaves the default behaviour to the view.
            override fun onQueryTextChange(newText: String): Boolean {
                mainScreenFragment.filter(newText)
                return true
            }
        })
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // While searching, the new-note button and the fragment's empty view are hidden.
            // Collapsing restores both and rebuilds the menu.
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                binding.newArticle.hide()
                mainScreenFragment.setEmptyView(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                invalidateOptionsMenu()
                mainScreenFragment.setEmptyView(true)
                binding.newArticle.show()
                return true
            }
        })
        setActionBar(currentActionBarType, currentActionBarTitle)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_more) showSheet(MainSheetFragment.ACTION_MORE)
        // Logs a search event only when onResume counted at least one note. Both items still fall
        // through to the default handling.
        if (item.itemId == R.id.action_search_2 && list.size != 0) {
            Utility().googleEvent(this@MainActivity, "Search_note")
            Amplitude.getInstance().logEvent("List_Search")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Collapses any open search first, then recounts notes from Realm and sends the count as a
        // user property. Any failure here is only logged.
        super.onResume()
        binding.toolbar.collapseActionView()
        try {
            list.clear()
            for (entry in mRealm.instaArticles) {
                list.add(entry)
            }
            // NotesFragment shows the notes from its own view model; here they are only counted.
            itemCount = list.size
            val properties = JSONObject()
            try {
                properties.put("Count_notes", itemCount)
            } catch (exception: JSONException) {
            }
            Amplitude.getInstance().setUserProperties(properties)
        } catch (e: Exception) {
            Log.e(javaClass.name, e.localizedMessage)
        }
    }

    private fun setTabs() {
        val tabLayout = binding.tabLayout
        // Clears first, so calling this again replaces the tabs instead of stacking more. Tabs go
        // in fixed order (notes, feed, menu), giving positions 0 to 2 to the listener.
        tabLayout.removeAllTabs()
        var view: View = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false)
        view.findViewById<ImageView>(R.id.tabIV).setImageDrawable(resources.getDrawable(R.drawable.selector_tab_notes))
        view.findViewById<TextView>(R.id.tabTitleTV).text =
            MainApplication.appContext.getString(R.string.notes)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
        view = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false)
        view.findViewById<ImageView>(R.id.tabIV).setImageDrawable(resources.getDrawable(R.drawable.selector_tab_feed))
        view.findViewById<TextView>(R.id.tabTitleTV).text =
            MainApplication.appContext.getString(R.string.feed)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
        view = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false)
        view.findViewById<ImageView>(R.id.tabIV).setImageDrawable(resources.getDrawable(R.drawable.selector_tab_menu))
        view.findViewById<TextView>(R.id.tabTitleTV).text =
            MainApplication.appContext.getString(R.string.menu)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
    }

    override fun onTabSelected(position: Int) {
        // Any open search is closed before the fragment switches to the chosen page.
        binding.toolbar.collapseActionView()
        mainScreenFragment.onTabSelected(position)
    }

    fun openGooglePlay() {
        val appPackageName = packageName
        // Tries the store app first. If no activity handles the market scheme, the web page for
        // the same package opens instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

    }

    /**
     * Selection and reselection both go to the presenter, so a tap on the current tab is reported
     * too; unselection is ignored.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            presenter.onTabSelected(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            presenter.onTabSelected(tab.position)
        }
    }

    override fun selectTab(position: Int, fragment: Fragment) {
        val tabLayout = binding.tabLayout
        // Ignores positions outside the tab range and the tab already selected; for example,
        // position 3 with three tabs does nothing. Skipping the current tab means select never
        // fires a reselect event back into the presenter from here.
        if (position >= 0 && position < tabLayout.tabCount && tabLayout.selectedTabPosition != position) {
            tabLayout.getTabAt(position)!!.select()
        }
    }

    private fun showSnackBar(message: String) {
        Snackbar.make(binding.snackContainer, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The last type and title given to setActionBar, kept so onCreateOptionsMenu can apply them
     * once the menu exists. They start as type 1 with the notes title.
     */
    private var currentActionBarType = 1
    private var currentActionBarTitle: String = MainApplication
        .appContext.getString(R.string.your_notes)

    override fun setActionBar(type: Int, title: String) {
        // Type 1 shows search and the new-note button, type 2 shows the more item, and any other
        // type hides both items and the button. Menu items are touched only after the menu exists.
        binding.toolbar.collapseActionView()
        if (menu != null) {
            val searchItem = menu?.findItem(R.id.action_search_2)
            searchItem!!.isVisible = type == 1
            menu?.findItem(R.id.action_more)!!.isVisible = type == 2
        }

        // While firstTime is set, the button stays hidden even on type 1.
        if (type == 1 && !firstTime) binding.newArticle.show() else binding.newArticle.hide()
        supportActionBar?.setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        currentActionBarType = type
        currentActionBarTitle = title
    }

    fun showSubscribeFragment(from: String) {
        // Added over the current screen and put on the back stack, so back removes it. The
        // new-note button is hidden meanwhile, and subscribeFragmentClosed decides whether it
        // returns.
        binding.newArticle.hide()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null).add(R.id.fragment_container, SubscribeFragment.newInstance(from)).commit()
    }

    override fun hideStatusBar() {
        // Sets the same window flag that showStatusBar clears, so the two calls work as a pair.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun showStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun checkIfReviewComplete() {
        // On an empty Realm only the user is created. Otherwise the visit time and session counter
        // are updated, and the prompt opens on every fifth session (5, 10, 15 and so on) until the
        // status is set.
        val mRealm = RealmHelper(this@MainActivity)
        if (mRealm.realm.isEmpty()) {
            mRealm.createUser()
        } else {
            mRealm.changeLastTimeToVisit()
            mRealm.incSession()
            if (mRealm.getIncSession() % 5 == 0 && mRealm.getStatusReview() == false) {
                showDialog(mRealm)
            }
        }
    }

    //создаём алерт для фидбека, куда передаём класс RealmHelper
    fun showDialog(realm: RealmHelper) {
        // These locals are captured by the listeners below. The rating handlers set the score and
        // time, and the form handler copies them into the saved record; comment stays a dash until
        // feedback is sent.
        var ratingScore = 0
        var timeCommentSend = ""
        var comment = "-"
        Utility().googleEvent(this@MainActivity, "Popup_shown")
        Amplitude.getInstance().logEvent("Feedback_popup")
        // Ratings at or above threshold 4 reach onThresholdCleared. Lower ratings are handled in
        // onRatingSelected, which repeats the value 4.
        val ratingDialog = RatingDialog.Builder(this@MainActivity)
            .session(1)
            .threshold(4)
            .title(resources.getString(R.string.dialog_title))
            .titleTextColor(R.color.black)
            .positiveButtonText(resources.getString(R.string.dialog_positiv))
            .negativeButtonText(resources.getString(R.string.dialog_negativ))
            .positiveButtonTextColor(R.color.colorAccent)
            .negativeButtonTextColor(R.color.grey_500)
            .formTitle(resources.getString(R.string.form_title))
            .formHint(resources.getString(R.string.form_hint))
            .formSubmitText(resources.getString(R.string.form_submit))
            .formCancelText(resources.getString(R.string.form_cancel))
            .ratingBarColor(R.color.colorAccent)
            .playstoreUrl("https://play.google.com/store/apps/details?id=io.pointview.instabreak")
            .onThresholdCleared(
                object : RatingDialog.Builder.RatingThresholdClearedListener {
                    override fun onThresholdCleared(ratingDialog: RatingDialog, rating: Float, thresholdCleared: Boolean) {
                        // Sets the status so the session check in onCreate stops prompting, then
                        // records the score and opens the store listing.
                        realm.changeStatusReview()
                        ratingScore = rating.toInt()
                        timeCommentSend = Calendar.getInstance().time.toString()
                        openGooglePlay()
                        ratingDialog.dismiss()
                        val bundle: Bundle = Bundle();
                        bundle.putString("num", ratingScore.toString())
                        Utility().googleEventWithBundle(this@MainActivity, "Rating_set", bundle)
                        Utility().googleEvent(this@MainActivity, "Go_to_Google_Play")
                        Amplitude.getInstance().logEvent("Feedback_popup_Google_Play")
                    }
                }).onRatingChanged(object : RatingDialog.Builder.RatingDialogListener {
                override fun onRatingSelected(rating: Float, thresholdCleared: Boolean) {
                    val properties = JSONObject()
                    try {
                        properties.put("rating", rating.toInt())
                    } catch (exception: JSONException) {
                    }
                    Amplitude.getInstance().logEvent("Feedback_popup_Rating_set", properties)

                    // Matches the dialog threshold, so only ratings below 4 keep a score for the
                    // form. For 3.5 stars the stored score is 3 after truncation.
                    if (rating < 4) {
                        ratingScore = rating.toInt()
                        timeCommentSend = Calendar.getInstance().time.toString()
                        val bundle: Bundle = Bundle();
                        bundle.putString("num", ratingScore.toString())
                        Utility().googleEventWithBundle(this@MainActivity, "Rating_set", bundle)
                    }
                }
            })
            .onRatingBarFormSumbit(
                object : RatingDialog.Builder.RatingDialogFormListener {
                    // Fills the record with the score and time captured when the rating was chosen
                    // and saves it. If no low rating came first, the score is 0 and the time is
                    // empty.
                    override fun onFormSubmitted(feedback: String) {
                        comment = feedback
                        val review = Review()
                        review.comment = comment
                        review.raiting = ratingScore
                        review.time = timeCommentSend
                        FireBaseViewModel().saveData(review)
                        Utility().googleComment(this@MainActivity, "Sent_feedback", feedback)
                        val properties = JSONObject()
                        try {
                            properties.put("feedback", review.comment)
                        } catch (exception: JSONException) {
                        }
                        Amplitude.getInstance().logEvent("Feedback_popup_Step_2_Send", properties)
                    }
                }).build()
        ratingDialog.show()
    }

    override fun leaveFeedbackOnClick() {
        // The menu entry opens the same prompt regardless of the session count.
        Utility().googleEvent(MainApplication.appContext, "Leave_feedback")
        Amplitude.getInstance().logEvent("Menu_Leave_feedback")
        val mRealm = RealmHelper(this)
        showDialog(mRealm)
    }

    override fun disableAdsOnClick() {
        // A user who already subscribes gets a snackbar instead of the subscribe screen.
        Amplitude.getInstance().logEvent("Menu_Premium")
        if (billingRepository.isSubscribed()) showNoNeedSubscribeMessage()
        else showSubscribeFragment(FROM_MENU)
    }

    fun showNoNeedSubscribeMessage() {
        val message = getString(R.string.subscribe_is_active)
        showSnackBar(message)
    }

    override fun showCompleteMessage() {
        val message = getString(R.string.subscribe_complete)
        showSnackBar(message)
    }

    override fun subscribeFragmentClosed() {
        // Clears firstTime after the subscribe screen closes. The button returns only if it was a
        // first-launch showing and the notes action bar is up.
        if (firstTime && currentActionBarType == 1) binding.newArticle.show()
        firstTime = false
    }

    override fun onStop() {
        // Keeps the grid's order, as dragged, for the next start.
        if (feedIsReady) feedFragmentInterface?.saveAllMedia(mRealm)
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == GALLERY_REQUEST_ID && resultCode == RESULT_OK && uri != null) {
            // A local copy: the saved grid tells gallery photos by their file:// address.
            val url = "file://" + ImageUriConverter(this).file(uri).absolutePath
            feedFragmentInterface?.addMedia(arrayListOf(UserMedia(url, 0, true)))
        }
    }

    private fun showSheet(action: String) {
        // The action travels both as an argument and as the fragment tag, so the sheet knows
        // whether it came from the more menu, a tap on an item or the add button.
        val sheet = MainSheetFragment()
        sheet.arguments = Bundle().apply { putString(MainSheetFragment.ACTION_FROM, action) }
        sheet.show(supportFragmentManager, action)
    }

    override fun initInterfaceWithFragment(fragment: Fragment) {
        // The cast throws if the registering fragment does not implement FeedFragmentInterface.
        feedFragmentInterface = fragment as FeedFragmentInterface
    }

    override fun feedFragmentIsReady() {
        // Sets feedIsReady first so onStop can save from now on, then loads the stored media. A
        // null or empty list adds nothing.
        feedIsReady = true
        val saved = mRealm.getMedia()
        if (!saved.isNullOrEmpty()) feedFragmentInterface?.addMedia(ArrayList(saved))
    }

    override fun onClickItem(url: String) {
        clickedMediaUrl = url
        showSheet(MainSheetFragment.ACTION_CLICK)
    }

    override fun onClickAddPhoto() {
        showSheet(MainSheetFragment.ACTION_ADD)
    }

    override fun amplitudeEventWithProperties(eventName: String, valueName: String, value: Any) {
        // Wraps one name and value as JSON properties; for example, ("count", 3) gives
        // {"count":3}.
        val properties = JSONObject()
        properties.put(valueName, value)
        Amplitude.getInstance().logEvent(eventName, properties)
    }

    override fun showPhotoLimitDialog() {
        // The message is filled in with FeedFragment.PHOTO_LIMIT, and the positive button opens
        // the subscribe screen with FROM_FEED as the source.
        AlertDialog.Builder(this)
            .setTitle(R.string.photo_limit_title)
            .setMessage(getString(R.string.photo_limit_message, FeedFragment.PHOTO_LIMIT))
            .setPositiveButton(R.string.get_premium) { _, _ -> showSubscribeFragment(FROM_FEED) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun getFromGallery() {
        mediaPicker(GALLERY_REQUEST_ID)
    }

    override fun getFromInstagram() {
        // Asks for an account name and, when the load button is pressed, loads that account's feed
        // using the trimmed text.
        val dialogBinding = DialogLoadFromInstagramBinding.inflate(layoutInflater)
        AlertDialog.Builder(this)
            .setTitle(R.string.load_from_instagram)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.load) { _, _ -> loadInstagramFeed(dialogBinding.searchInput.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun loadInstagramFeed(userName: String) {
        // Shows the loading view, then fetches in the activity's lifecycle scope, so the work is
        // cancelled with the activity; finally always hides the view. A failed result is thrown by
        // getOrThrow and shown in a snackbar. A missing feed counts as empty and shows
        // EMPTY_ACCOUNT_FEED; otherwise each URL becomes an item tagged with the user name.
        feedFragmentInterface?.loadingViewShow()
        lifecycleScope.launch {
            try {
                val feed = instagramApi.getInstagramFeed(userName).getOrThrow().feed.orEmpty()
                if (feed.isEmpty()) showSnackBar(InstagramApi.EMPTY_ACCOUNT_FEED)
                else feedFragmentInterface?.addMedia(ArrayList(feed.map { UserMedia(it, 0, false, userName) }))
            } catch (e: Exception) {
                showSnackBar(e.message ?: e.toString())
            } finally {
                feedFragmentInterface?.loadingViewHide()
            }
        }
    }

    override fun openMedia() {
        // Opens the viewer for the item stored by onClickItem over the current screen, on the back
        // stack so onBackClick can pop it.
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .add(R.id.fragment_container, MediaViewFragment.newInstance(clickedMediaUrl!!)).commit()
    }

    override fun deleteMedia() {
        // Removes the grid item by the URL that onClickItem stored.
        feedFragmentInterface?.removeMedia(clickedMediaUrl!!)
    }

    override fun clearFeed() {
        feedFragmentInterface?.clearFeed()
    }

    override fun clearInstagramMedia() {
        feedFragmentInterface?.clearInstagramMedia()
    }

    override fun setStatusAndNavigationBarColor(isDark: Boolean) {
        // Uses black when dark is requested, otherwise the primary dark color, for both the status
        // and navigation bars.
        val color = if (isDark) Color.BLACK else ContextCompat.getColor(this, R.color.colorPrimaryDark)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    override fun onBackClick() {
        // Pops the top back-stack entry, such as the media viewer or the subscribe screen.
        supportFragmentManager.popBackStack()
    }

    /**
     * The FROM_ values name the source passed to SubscribeFragment, and GALLERY_REQUEST_ID ties
     * mediaPicker to the check in onActivityResult.
     */
    companion object {
        const val AMPLITUDE_KEY = "YOUR_AMPLITUDE_API_KEY"
        const val SUBSCRIBE_STATUS = "subscribe_is_active"
        const val SUBSCRIBE_ID = "postme_subscribe"

        const val ID = "id"
        const val TEXT = "text"
        const val DATE = "date"
        const val POSITION = "position"
        const val ITEMS_COUNT = "items_count"
        const val LAUNCH_COUNT = "launch_count"
        const val FIRST_LAUNCH_TIME = "first_launch_time"
        const val FROM_ONBOARDING = "from_onboarding"
        const val FROM_MENU = "from_menu"
        const val FROM_FEED = "from_feed"
        const val GALLERY_REQUEST_ID = 200
    }
}

package symerio.instaspacer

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import symerio.instaspacer.Helper.FireBaseViewModel
import symerio.instaspacer.Helper.RealmHelper
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.Model.InstaItem
import symerio.instaspacer.Model.Review
import symerio.instaspacer.mvp.presenters.MainPresenter
import symerio.instaspacer.mvp.views.MainView
import symerio.instaspacer.ui.activities.BaseActivity
import symerio.instaspacer.ui.fragments.BaseMainScreenFragment
import symerio.instaspacer.ui.fragments.MainFragment

import com.amplitude.api.Amplitude
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_main.*

import moxy.presenter.InjectPresenter

import org.json.JSONException
import org.json.JSONObject

class MainActivity : BaseActivity(), MainView, OnBottomSheetInterface, OnSubscribeInterface, MainActivityInterface {
    override fun getContentView(): Int = R.layout.activity_main

    var list: ArrayList<InstaItem> = arrayListOf()
    var itemCount = 0
    private var menu: Menu? = null
    lateinit var mSearchView: SearchView
    private val mainScreenFragment = MainFragment.newInstance()
    private var firstTime = false
    private var isSubscribed = false
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mRealm: RealmHelper

    @InjectPresenter
    lateinit var presenter: MainPresenter

    private lateinit var mBillingClient: BillingClient

    private fun checkSubscribe() {
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { billingResult, history ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && history != null) {
                val result = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
                if (result.purchasesList.size > 0) {
                    for (i in result.purchasesList) {
                        isSubscribed = i.purchaseState == 1
                        saveToPreferences(isSubscribed)
                    }
                } else saveToPreferences(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        setTabs()

        tabLayout.getTabAt(0)!!.select()
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        openMainScreenFragment(mainScreenFragment, false)

        //Google & Amplitude Analytics
        FirebaseAnalytics.getInstance(this@MainActivity).logEvent("Session_start", Bundle())
        Utility().googleEvent(this@MainActivity, "All_notes_screen")
        Amplitude.getInstance().initialize(this@MainActivity, AMPLITUDE_KEY).enableForegroundTracking(application)

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener { billingResult: BillingResult?, purchases: MutableList<Purchase>? -> }.build()

        checkSubscribe()

        firstTime = getPreferences(Context.MODE_PRIVATE).getBoolean("SOME_KEY", true)
        if (firstTime) {
            FirebaseAnalytics.getInstance(this@MainActivity).logEvent("Launch_first_time", Bundle())
            getPreferences(Context.MODE_PRIVATE).edit().putBoolean("SOME_KEY", false).apply()
            if (!isSubscribed) showSubscribeFragment(FROM_ONBOARDING)
        }

        sharedPreferences = getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)

        val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date().time)
        val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date().time)
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date().time)
        val week = SimpleDateFormat("ww", Locale.getDefault()).format(Date().time)

        mRealm = RealmHelper(this)

        checkIfReviewComplete()

        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_notes", list?.size.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_day", day.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_week", week.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_month", month.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Count_year", year.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Session_count", mRealm.getIncSession().toString())
        val diff: Long = mRealm.getRegistrationTime() - Date().time
        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Days_count", days.toString())
        FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("Start_version_app", Review().app.toString())
        newArticle.setOnClickListener {
            val intent = Intent(this@MainActivity, EditTextActivity::class.java)
            intent.putExtra("text", "")
            intent.putExtra("date", 0L)
            intent.putExtra("id", System.currentTimeMillis().toInt())
            intent.putExtra("position", list.size)
            startActivity(intent)
            Amplitude.getInstance().logEvent("List_Create_note")
            if (RealmHelper(this@MainActivity).getInstaArticles().size == 0 && sharedPreferences.getBoolean("first_create", true)) {
                Amplitude.getInstance().logEvent("List_Create_1st_note")
                sharedPreferences.edit().putBoolean("first_create", false).apply()
            }
        }
    }

    private fun openMainScreenFragment(fragment: BaseMainScreenFragment, isAddToBackStack: Boolean) {
        Utility.hideKeyboard(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(io.pointview.instabreak.R.id.container, fragment)
        if (isAddToBackStack) transaction.addToBackStack(null)
        transaction.commit()
        setActionBar(fragment.actionBarType, fragment.title)
    }

    private fun saveToPreferences(isSubscribe: Boolean) {
        getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)
            .edit().putBoolean(SUBSCRIBE_STATUS, isSubscribe).apply()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        this.menu = menu
        val searchMenu: MenuItem = menu!!.findItem(R.id.action_search_2)!!
        mSearchView = searchMenu!!.actionView as SearchView
        mSearchView.setBackgroundColor(Color.TRANSPARENT)
        mSearchView!!.isFocusable = false
        mSearchView!!.background = null
        mSearchView!!.setQueryHint(this@MainActivity.resources.getString(R.string.search))
        mSearchView!!.maxWidth = Integer.MAX_VALUE
        mSearchView!!.findViewById<ImageView>(R.id.search_close_btn).isEnabled = false
        mSearchView!!.findViewById<ImageView>(R.id.search_close_btn).setImageDrawable(null)
        val searchText = mSearchView!!.findViewById(R.id.search_src_text) as TextView
        val typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Regular.ttf")
        searchText.setTypeface(typeface)
        mSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                mainScreenFragment.filter(newText)
                return true
            }
        })
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                newArticle.hide()
                mainScreenFragment.setEmptyView(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                invalidateOptionsMenu()
                mainScreenFragment.setEmptyView(true)
                newArticle.show()
                return true
            }
        })
        setActionBar(currentActionBarType, currentActionBarTitle)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.action_search_2 && list?.size != 0) {
            Utility().googleEvent(this@MainActivity, "Search_note")
            Amplitude.getInstance().logEvent("List_Search")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        toolbar.collapseActionView()
        try {
            list.clear()
            for (entry in mRealm.getInstaArticles()) {
                list.add(entry)
            }
            // sorted copy for the fragment; the property keeps the stored order
            val list = ArrayList(list.sortedByDescending { it.date })
            mainScreenFragment?.setData(list)
            itemCount = list?.size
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
        tabLayout.removeAllTabs()
        var view: View = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false)
        view.findViewById<ImageView>(R.id.tabIV).setImageDrawable(resources.getDrawable(R.drawable.selector_tab_notes))
        view.findViewById<TextView>(R.id.tabTitleTV).text =
            MainApplication.appContext.getString(R.string.notes)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
        view = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false)
        view.findViewById<ImageView>(R.id.tabIV).setImageDrawable(resources.getDrawable(R.drawable.selector_tab_menu))
        view.findViewById<TextView>(R.id.tabTitleTV).text =
            MainApplication.appContext.getString(R.string.menu)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
    }

    override fun onTabSelected(position: Int) {
        toolbar.collapseActionView()
        mainScreenFragment.onTabSelected(position)
    }

    fun openGooglePlay() {
        val appPackageName = packageName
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

    override fun selectTab(position: Int) {
        if (position >= 0 && position < tabLayout.tabCount && tabLayout.selectedTabPosition != position) {
            tabLayout.getTabAt(position)!!.select()
        }
    }

    private fun showSnackBar(message: String) {
        Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show()
    }

    private var currentActionBarType = 1
    private var currentActionBarTitle: String? = MainApplication
        .appContext.getString(R.string.your_notes)

    override fun setActionBar(type: Int, title: String?) {
        toolbar.collapseActionView()
        if (menu != null) {
            val searchItem = menu?.findItem(R.id.action_search_2)
            searchItem!!.isVisible = type == 1
        }

        if (type == 1 && !firstTime) newArticle.show() else newArticle.hide()
        supportActionBar?.setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        currentActionBarType = type
        currentActionBarTitle = title
    }

    override fun showSubscribeFragment(from: String) {
        newArticle.hide()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null).add(R.id.fragment_container, SubscribeFragment.newInstance(from)).commit()
    }

    override fun hideStatusBar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun showStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun checkIfReviewComplete() {
        val mRealm = RealmHelper(this@MainActivity)
        if (mRealm.getRealm().isEmpty()) {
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
        var ratingScore = 0
        var timeCommentSend = ""
        var comment = "-"
        Utility().googleEvent(this@MainActivity, "Popup_shown")
        Amplitude.getInstance().logEvent("Feedback_popup")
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
        Utility().googleEvent(MainApplication.appContext, "Leave_feedback")
        Amplitude.getInstance().logEvent("Menu_Leave_feedback")
        val mRealm = RealmHelper(this)
        showDialog(mRealm)
    }

    override fun disableAdsOnClick() {
        Amplitude.getInstance().logEvent("Menu_Premium")
        getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE).getBoolean(
            SUBSCRIBE_STATUS, false
        )
        // the stored status is not used: the subscription is always reported as active
        if (true) showNoNeedSubscribeMessage()
        else showSubscribeFragment(FROM_MENU)
    }

    override fun showNoNeedSubscribeMessage() {
        val message = getString(R.string.subscribe_is_active)
        showSnackBar(message)
    }

    override fun showCompleteMessage() {
        val message = getString(R.string.subscribe_complete)
        showSnackBar(message)
    }

    override fun subscribeFragmentClosed() {
        if (firstTime) newArticle.show()
        firstTime = false
    }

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
    }
}

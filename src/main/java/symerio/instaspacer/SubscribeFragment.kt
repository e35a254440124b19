/*
 * A subscription paywall screen that sells a monthly or a yearly plan through Google Play Billing.
 * onCreate connects the billing client, and once it is ready it refreshes the stored subscription
 * flag and asks the store for both plans; the answers fill mSkuDetailsMap and replace the default
 * price labels. onCreateView preselects the monthly plan, and onClick switches
 * currentSubscribeOption between the two plans. The subscribe button starts a purchase with the
 * stored details of the current plan, and the purchases listener acknowledges it, saves the flag
 * to shared preferences, pops the fragment and notifies the host activity. Firebase Remote Config
 * picks which of the two close controls is visible.
 */
package symerio.instaspacer

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.Utility

import com.amplitude.api.Amplitude
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

import org.jetbrains.anko.textColor
import org.json.JSONException
import org.json.JSONObject

open class SubscribeFragment: Fragment(), View.OnClickListener, UpdatedPurchaserInfoListener, HasAndroidInjector {
    companion object {
        const val SUBSCRIBE_STATUS = "subscribe_is_active"
        const val FROM = "from"
        const val REMOTE_CONFIG_KEY = "android_close_subscreen_text"
        const val SUBSCRIBE_ID = "postme_subscribe"
        const val SUBS_PREMIUM_MONTH = "postme_premium_month"
        const val SUBS_PREMIUM_YEAR = "postme_premium_year"

        /**
         * Stores the caller's label under FROM; onCreateView reads it back and sends it as the
         * "source" property of the Amplitude "Subscription" event.
         */
        fun newInstance(from: String): SubscribeFragment {
            val args = Bundle()
            args.putString(FROM, from)
            val fragment = SubscribeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var prefManager: PrefManager

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * The host activity, set in onAttach; it hides and restores the status bar and is told when a
     * purchase completes or the screen closes.
     */
    private lateinit var listener: OnSubscribeInterface
    private lateinit var subscribeInfo: TextView

    private var yearPriceDouble = 0.0
    private var monthPriceDouble = 0.0

    private lateinit var btnCloseSubscribe: ImageButton
    private lateinit var textCloseSubscribe: TextView
    private lateinit var btnSubscribe: Button
    private lateinit var optionPerMonth: ConstraintLayout
    private lateinit var optionPerYear: ConstraintLayout
    private lateinit var optionPerMonthText: TextView
    private lateinit var optionPerMonthImage: ImageView
    private lateinit var optionPerYearText: TextView
    private lateinit var optionPerYearImage: ImageView
    /**
     * Store details keyed by product id, filled only by querySkuDetails; launchSubscribe refuses
     * to start a purchase for an id that has no entry here.
     */
    private var mSkuDetailsMap: HashMap<String, SkuDetails> = HashMap()
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var mBillingClient: BillingClient
    private lateinit var snackContainer: View

    /**
     * Product id of the selected plan; it stays empty until onCreateView sets the monthly plan,
     * and onClick changes it after that.
     */
    private var currentSubscribeOption: String = ""
    /**
     * Remote Config value that picks the close control: 1 shows the text link, and any other
     * value, including the default of 0, shows the icon button.
     */
    private var remoteConfigValue: Long = 0
    /**
     * Shown prices start as resource defaults in onCreate and are replaced by the store's
     * formatted prices when the details arrive.
     */
    private var monthPrice: String = "0"
    private var yearPrice: String = "0"
    private var currency: String = ""

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are already set when the
        // lifecycle goes on.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must implement OnSubscribeInterface, or attaching fails; the status bar hidden
        // here is restored in onDetach.
        if (context is OnSubscribeInterface) {
            listener = context
            listener.hideStatusBar()
        } else {
            throw ClassCastException("$context must implement OnSubscribeInterface.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        monthPrice = getString(R.string.default_price_month)
        yearPrice = getString(R.string.default_price_year)

        mBillingClient = BillingClient.newBuilder(activity!!)
            .enablePendingPurchases()
            .setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    // Any response other than OK takes the else branch, which includes a purchase
                    // the user cancelled, and that shows the error snackbar.
                    if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        var isPurchased = false
                        for (purchase in purchases) {
                            // Only PURCHASED counts, so a pending purchase neither unlocks the app
                            // nor gets acknowledged in this pass.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                isPurchased = true
                                //AppsFlyer analytics
                                appsFlyerReport()

                                // Play Billing refunds subscriptions that are not acknowledged
                                // within three days, so each new purchase is acknowledged here.
                                // The result is only logged.
                                if (!purchase.isAcknowledged) {
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                    mBillingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        object : AcknowledgePurchaseResponseListener {
                                            override fun onAcknowledgePurchaseResponse(
                                                billingResult: BillingResult
                                            ) {
                                                log("acknowledgePurchase(), billingResult=$billingResult")
                                            }
                                        })
                                }
                            }
                        }

                        // Runs once after the loop, even when several purchases came back, so the
                        // flag is saved and the screen is closed a single time.
                        if (isPurchased) {
                            Amplitude.getInstance().logEvent("Subscription_Subscribed")
                            saveToPreferences(true)
                            closeSubscribe()
                            listener.showCompleteMessage()
                            listener.subscribeFragmentClosed()
                        }
                    } else {
                        showErrorSnackBar()
                        Amplitude.getInstance().logEvent("Subscription_Not_subscribed")
                    }
                }
            }).build()

        // Connecting is asynchronous; the store queries below wait until setup reports OK, so
        // prices stay at their defaults until then.
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponseCode: BillingResult) {
                if (billingResponseCode != null && billingResponseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()

                    // Reads the purchases the client already holds for subscriptions, without a
                    // network round trip.
                    val purchasesList = mBillingClient
                        .queryPurchases(BillingClient.SkuType.SUBS)
                        .purchasesList

                    if (purchasesList?.size!! > 0) {
                        // Each purchase overwrites the same flag, so the last one in the list
                        // decides it: with two purchases where only the first matches the current
                        // plan, false is stored. While currentSubscribeOption is still empty,
                        // nothing matches.
                        for (purchase in purchasesList) {
                            saveToPreferences(
                                purchase.skus.contains(currentSubscribeOption) &&
                                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            )
                        }
                    } else {
                        saveToPreferences(false)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })

        mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Allows a new fetch every 30 seconds instead of the library's longer default
            // interval.
            minimumFetchIntervalInSeconds = 30
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults from XML make the lookup below return a value even when the fetch fails.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                activity!!,
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                        log("Config params updated: $updated")
                    } else {
                        log("Error updating remote config")
                    }

                    // Read on success and on failure alike; after a failed fetch this is the last
                    // activated value or the XML default.
                    remoteConfigValue = mFirebaseRemoteConfig[REMOTE_CONFIG_KEY].asLong()
                    // Writes to the close controls that onCreateView sets up.
                    updateButtonVisibility()
                })


        Purchases.sharedInstance.getOfferingsWith({ error: PurchasesError ->

        }, { offerings: Offerings ->

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_subscribe, container, false)
        Utility.hideKeyboard(activity)

        btnCloseSubscribe = view.findViewById(R.id.close_subscribe_button)
        textCloseSubscribe = view.findViewById(R.id.close_subscribe_text)
        btnSubscribe = view.findViewById(R.id.btn_subscribe)
        // No snack_container in this layout: the snackbar finds its parent from the root.
        snackContainer = view

        btnSubscribe.setOnClickListener(this)
        btnCloseSubscribe.setOnClickListener(this)
        textCloseSubscribe.setOnClickListener(this)

        optionPerMonth = view.findViewById(R.id.option_1)
        optionPerYear = view.findViewById(R.id.option_2)
        optionPerMonth.setOnClickListener(this)
        optionPerYear.setOnClickListener(this)

        optionPerMonthText = view.findViewById(R.id.option_1_text)
        optionPerMonthImage = view.findViewById(R.id.option_1_image)
        optionPerYearText = view.findViewById(R.id.option_2_text)
        optionPerYearImage = view.findViewById(R.id.option_2_image)

        subscribeInfo = view.findViewById(R.id.subscribe_info)

        // Fills in the current price fields, which hold defaults, or store prices if the details
        // query already answered.
        optionPerMonthText.text = getString(R.string.option_1_text, monthPrice)
        optionPerYearText.text = getString(R.string.option_2_text, yearPrice)
        subscribeInfo.text = activity!!.getString(R.string.subscribe_info_per_month, monthPrice)

        // The monthly plan is the starting choice, so a subscribe tap without picking an option
        // buys the monthly plan.
        currentSubscribeOption = SUBS_PREMIUM_MONTH

        //Amplitude analytics
        var source = arguments?.getString(FROM)
        val eventProperties = JSONObject()
        try {
            eventProperties.put("source", source)
        } catch (e: JSONException) {

        }
        Amplitude.getInstance().logEvent("Subscription", eventProperties)


        return view
    }

    override fun onReceived(purchaserInfo: PurchaserInfo) {

    }

    override fun onDetach() {
        super.onDetach()
        listener.showStatusBar()
    }

    override fun onClick(view: View?) {
        // Both close controls log the same event and take the same exit path. The option rows swap
        // the highlight and rewrite the info line with that plan's price.
        when (view!!.id) {
            R.id.btn_subscribe -> {
                // The purchase result does not come back here; it arrives later in the
                // PurchasesUpdatedListener set up in onCreate.
                launchSubscribe()

                val eventProperties = JSONObject()
                try {
                    // The period is sent as the product id of the current plan.
                    eventProperties.put("period", currentSubscribeOption)
                } catch (e: JSONException) {}
                Amplitude.getInstance().logEvent("Subscription_Try", eventProperties)
            }
            R.id.close_subscribe_button -> {
                Amplitude.getInstance().logEvent("Subscription_Limited_version")
                closeSubscribe()
                listener.subscribeFragmentClosed()
            }
            R.id.close_subscribe_text -> {
                Amplitude.getInstance().logEvent("Subscription_Limited_version")
                closeSubscribe()
                listener.subscribeFragmentClosed()
            }
            R.id.option_1 -> {
                currentSubscribeOption = SUBS_PREMIUM_MONTH
                activateOption(0)
                deactivateOption(1)
                subscribeInfo.text =
                    activity!!.getString(R.string.subscribe_info_per_month, monthPrice)
            }
            R.id.option_2 -> {
                currentSubscribeOption = SUBS_PREMIUM_YEAR
                activateOption(1)
                deactivateOption(0)
                subscribeInfo.text =
                    activity!!.getString(R.string.subscribe_info_per_year, yearPrice)
            }
        }
    }

    /**
     * Every close path in this class, from the close controls and after a purchase, calls this; it
     * is open, so a subclass may change how the screen closes.
     */
    open fun closeSubscribe() {
        fragmentManager!!.popBackStack()
    }

    private fun updateButtonVisibility() {
        // With the value 1 only the text link shows; with 0, 2 or any other value only the icon
        // button shows.
        if (remoteConfigValue == 1L) {
            btnCloseSubscribe.visibility = View.GONE
            textCloseSubscribe.visibility = View.VISIBLE
        } else {
            btnCloseSubscribe.visibility = View.VISIBLE
            textCloseSubscribe.visibility = View.GONE
        }
    }

    /**
     * Position 0 means the monthly row and any other value the yearly row; onClick always pairs
     * this with deactivateOption on the other row.
     */
    private fun activateOption(position: Int) {
        if (position == 0) {
            optionPerMonth.background =
                ContextCompat.getDrawable(activity!!, R.drawable.bg_subscribe_option_active)
            optionPerMonthImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_checkbox_option_on
                )
            )
            optionPerMonthText.textColor = Color.BLACK
        } else {
            optionPerYear.background =
                ContextCompat.getDrawable(activity!!, R.drawable.bg_subscribe_option_active)
            optionPerYearImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_checkbox_option_on
                )
            )
            optionPerYearText.textColor = Color.BLACK
        }
    }

    /**
     * The reverse of activateOption, with the same position rule: the inactive background, an
     * unchecked box and white text.
     */
    private fun deactivateOption(position: Int) {
        if (position == 0) {
            optionPerMonth.background =
                ContextCompat.getDrawable(activity!!, R.drawable.bg_subscribe_option_not_active)
            optionPerMonthImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_checkbox_option_off
                )
            )
            optionPerMonthText.textColor = Color.WHITE
        } else {
            optionPerYear.background =
                ContextCompat.getDrawable(activity!!, R.drawable.bg_subscribe_option_not_active)
            optionPerYearImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_checkbox_option_off
                )
            )
            optionPerYearText.textColor = Color.WHITE
        }
    }

    /**
     * Called once for each purchased item in a successful update, using the Facebook SDK's
     * application context and no event values.
     */
    fun appsFlyerReport() {
        AppsFlyerLib.getInstance().logEvent(
            FacebookSdk.getApplicationContext(),
            "af_start_trial", null
        )
    }

    private fun launchSubscribe() {
        // Without the store's details for the option (no store, or not answered yet) no purchase
        // can start.
        val skuDetails = mSkuDetailsMap.get(currentSubscribeOption)
        if (skuDetails == null) {
            showErrorSnackBar()
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // Opens the Play purchase screen over the host activity, using the details fetched for the
        // current plan.
        mBillingClient!!.launchBillingFlow(this@SubscribeFragment.activity!!, flowParams)
    }

    /**
     * Requests both plans as subscriptions in a single query. The answer arrives asynchronously
     * and fills the labels and mSkuDetailsMap.
     */
    private fun querySkuDetails() {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        val skuList = ArrayList<String>()
        skuList.add(SUBS_PREMIUM_MONTH)
        skuList.add(SUBS_PREMIUM_YEAR)

        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        mBillingClient.querySkuDetailsAsync(
            skuDetailsParamsBuilder.build(),
            object :
                SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // If the result is not OK or the list is null, nothing changes: the labels
                    // keep their defaults, the map stays empty, and a later subscribe tap shows
                    // the error snackbar.
                    if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        for (skuDetails in skuDetailsList) {
                            // Overwritten for each returned item, so the last item's currency code
                            // is kept.
                            currency = skuDetails.priceCurrencyCode

                            if (skuDetails.sku == SUBS_PREMIUM_MONTH) {
                                monthPrice = skuDetails.price
                                // The micros are divided as whole numbers before conversion, so
                                // 4,990,000 micros becomes 4, then 4.0.
                                monthPriceDouble = (skuDetails.originalPriceAmountMicros / 1000000).toDouble()

                                // With activity gone the safe call gives null and the label is set
                                // to no text.
                                optionPerMonthText.text = activity?.getString(
                                    R.string.option_1_text,
                                    skuDetails.price
                                )
                                // The info line is rewritten with the monthly price whatever plan
                                // is selected at that moment.
                                subscribeInfo.text = activity?.getString(
                                    R.string.subscribe_info_per_month,
                                    monthPrice
                                )
                            }
                            if (skuDetails.sku == SUBS_PREMIUM_YEAR) {
                                yearPrice = skuDetails.price
                                yearPriceDouble = (skuDetails.originalPriceAmountMicros / 1000000).toDouble()

                                optionPerYearText.text = activity?.getString(
                                    R.string.option_2_text,
                                    skuDetails.price
                                )
                            }
                            // Stored for every returned item, so launchSubscribe can find either
                            // plan by its id.
                            mSkuDetailsMap.put(skuDetails.sku, skuDetails)
                        }
                    }
                }
            })
    }

    fun showErrorSnackBar() {
        // snackContainer is the fragment's root view, so this needs onCreateView to have run.
        val snackbar = Snackbar.make(snackContainer, getString(R.string.subscribe_error), Snackbar.LENGTH_LONG)
        val snackbarView: View = snackbar.view
        snackbarView.background = ContextCompat.getDrawable(activity!!, R.drawable.border_radius)
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        // The side margins are 15 converted by getPx, while the top and bottom values, 8 and 5,
        // are used as raw pixels.
        params.setMargins(getPx(15), 8, getPx(15), 5)
        snackbarView.layoutParams = params
        snackbar.show()
    }


    /**
     * Multiplies by the system display density, so the argument acts as density-independent units:
     * at density 3.0, 15 becomes 45, with the fraction cut off.
     */
    private fun getPx(px: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (px * scale).toInt()
    }

    fun log(message: String) {
        Log.d("BillingManager", message)
    }

    /**
     * Writes the flag under SUBSCRIBE_STATUS in the private "symerio.instaspacer" preferences
     * file. It does nothing when the argument is null or the fragment has no activity, and apply()
     * saves in the background.
     */
    fun saveToPreferences(isSubscribe: Boolean?) {
        val prefs =
            activity?.getSharedPreferences("symerio.instaspacer", Context.MODE_PRIVATE)

        if (isSubscribe != null && prefs != null) {
            prefs.edit()?.putBoolean(SUBSCRIBE_STATUS, isSubscribe)?.apply()
        }
    }


}

/*
 * Wraps the Play billing client to keep a subscription status that is stored in preferences and
 * published as a StateFlow, with billing problems sent out as one-off error events. Purchase
 * updates go through validation and acknowledgement, and each purchased item then triggers
 * validateSubscription. That method picks the first purchased Play subscription and checks it
 * against the backend, falling back to RevenueCat when the backend answer is inconclusive. With no
 * Play purchase, it checks third-party subscriptions instead. The result overwrites the stored
 * status, and a drop from Valid is logged with its reason.
 */
package symerio.instaspacer.ui.sync

import android.content.Context

import symerio.instaspacer.di.IoDispatcher
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.Event
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.helper.RemoteSubscriptionStatus
import symerio.instaspacer.helper.SubscriptionStatus
import symerio.instaspacer.network.ResponseStatus
import symerio.instaspacer.network.subscription.SubscriptionApi
import symerio.instaspacer.network.subscription.request.GetPurchaseTokenDetails
import symerio.instaspacer.network.subscription.response.PurchaseTokenDTO
import symerio.instaspacer.network.subscription.response.ThirdPartySubscriptionsDTO

import com.amplitude.api.Amplitude
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getPurchaserInfoWith

import java.net.SocketTimeoutException
import java.util.Date

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.threeten.bp.OffsetDateTime

import retrofit2.HttpException

import timber.log.Timber

/**
 * The initial status comes from prefManager, so observers see the last stored result before any
 * validation runs.
 */
class GoogleBillingRepository(
    context: Context,
    private val amplitudeLogger: AnotherAnalyticsLogger,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    private val prefManager: PrefManager,
    private val subscriptionApi: SubscriptionApi
) : BillingRepository {

    /**
     * Written from the billing setup callback and from reconnect coroutines, so writes must be
     * visible across threads.
     */
    @Volatile
    private var backoff = 0L
    /**
     * Serialises reconnect attempts, so concurrent disconnect callbacks wait and back off one
     * after another instead of at the same time.
     */
    private val lock = Mutex()
    /**
     * Null means no pending error; validateSubscription resets it to null to tell errors from
     * different steps apart.
     */
    private val _billingErrors = MutableStateFlow<Event<String>?>(null)
    override val billingErrors = _billingErrors.asStateFlow()


    // Subscription status
    private val _subscribed =
        MutableStateFlow<SubscriptionStatus>(prefManager.subscribeStatus)
    /**
     * Starts empty rather than null, so the first purchase update always starts a refresh of SKU
     * details.
     */
    private var skuDetailsMap: Map<String, SkuDetails>? = HashMap()
    /**
     * Declared before billingClient because the builder below passes it to setListener during
     * property initialisation.
     */
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, listPurchase ->
            if (!validateBillingResult(billingResult, listPurchase)) {
                // Results that fail validation, including an OK result with no purchases, are
                // logged here as not subscribed.
                Amplitude.getInstance().logEvent("Subscription_Not_subscribed")
                return@PurchasesUpdatedListener
            }
            val purchases = requireNotNull(listPurchase)

            if (skuDetailsMap == null || skuDetailsMap.isNullOrEmpty()) {
                // The refresh runs in the background, so the acknowledgePurchase call below uses
                // whatever map is held when the update arrives.
                GlobalScope.launch(ioDispatcher) {
                    // first() takes the one map that refreshSkuDetails emits; on failure the catch
                    // stores the message and the flow completes empty.
                    skuDetailsMap = refreshSkuDetails()
                        .catch { _billingErrors.value = it.message?.let { message -> Event(message) } }.first()
                }
            }
            // Acknowledge the purchase
            acknowledgePurchase(skuDetailsMap, purchases)

        }

    // Create the client
    internal val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(purchasesListener)
        .build()

    /**
     * billingClient is declared above this block, so it already exists when the first connection
     * is started.
     */
    init {
        restartConnection()
    }

    override fun isReady(): Boolean {
        return billingClient.isReady
    }

    override fun observeSubscribed(): StateFlow<SubscriptionStatus> =
        _subscribed.asStateFlow()


    internal fun acknowledgePurchase(
        skuDetailsMap: Map<String, SkuDetails>?,
        listPurchase: List<Purchase>
    ) {
        // An empty or missing SKU map stops the whole batch, so no purchase in it is acknowledged
        // or validated.
        if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
            // No references to details, bail early
            _billingErrors.value
            return
        }

        listPurchase.forEach { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                // Pending or other non-purchased states are skipped entirely, with no
                // acknowledgement and no validation.
                return@forEach
            }
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The event is logged whatever response code the acknowledgement returns.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    amplitudeLogger.logEvent(
                        "Subscription_Subscribed",
                        mapOf("source" to "from_sync")
                    )
                }
            }
            // Runs for every purchased item, acknowledged or not, each in its own scope with a
            // SupervisorJob, so a failing validation does not cancel the others.
            CoroutineScope(ioDispatcher + SupervisorJob()).launch {
                validateSubscription("ACK")
            }
        }
    }


    /**
     * Blocks the calling thread, but a StateFlow always holds a value, so first() returns at once.
     */
    override fun isSubscribed() =
        runBlocking { observeSubscribed().map { it is SubscriptionStatus.Valid }.first() }


    internal fun restartConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponseCode: BillingResult) {
                // A failed setup is reported only through billingErrors; the backoff is reset
                // either way.
                isResponseValid(billingResponseCode)
                backoff = 0L
            }

            override fun onBillingServiceDisconnected() {
                GlobalScope.launch(ioDispatcher) {
                    lock.withLock {
                        // Repeat connection to Google Play in an exponential backoff
                        val delayMillis = (backoff + 1) * 2 * 1000
                        delay(delayMillis)
                        backoff = delayMillis
                        // Called while still holding the lock, but startConnection only registers
                        // a listener, so the lock is released right after.
                        restartConnection()
                    }
                }
            }
        })
    }


    internal fun refreshSkuDetails(): Flow<Map<String, SkuDetails>> {
        // Emits a single map from SKU id to details for the two subscription products, then
        // completes; a non-OK response or an empty list closes the flow with a
        // BillingResultException instead.
        return callbackFlow {
            val skuDetailsResponseListener =
                SkuDetailsResponseListener { billingResult, list ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        close(BillingResultException("Purchase wasn't completed"))
                        return@SkuDetailsResponseListener
                    }
                    if (list.isNullOrEmpty()) {
                        close(BillingResultException("\"There are no items to subscribe\""))
                        return@SkuDetailsResponseListener
                    }
                    // Emits the map keyed by sku, then closes the channel so awaitClose returns
                    // and the flow completes.
                    this@callbackFlow.offer(list.map { it.sku to it }.toMap())
                    this@callbackFlow.close()
                }
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf("postme_premium_month", "postme_premium_year"))
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(params, skuDetailsResponseListener)
            // Keeps the flow open until the response listener closes it.
            awaitClose()
        }
    }


    /**
     * Generic so that the same check serves both purchase lists and purchase-history lists; each
     * failure stores a readable error event before returning false.
     */
    internal fun <T> validateBillingResult(
        value: BillingResult,
        resultList: List<T>?
    ): Boolean {
        if (value.responseCode != BillingClient.BillingResponseCode.OK) {
            _billingErrors.value = Event("Purchase wasn't completed. Response code : ${value.responseCode}. Message ${value.debugMessage}")
            return false
        }
        if (resultList.isNullOrEmpty()) {
            _billingErrors.value = Event("Subscription list is empty.")
            return false
        }
        return true
    }

    /**
     * Only the debug message is stored, and the boolean tells the caller whether the response code
     * was OK.
     */
    internal fun isResponseValid(billingResponseCode: BillingResult): Boolean {
        return if (billingResponseCode.responseCode != BillingClient.BillingResponseCode.OK) {
            _billingErrors.value = Event(billingResponseCode.debugMessage)
            false
        } else true
    }

    // Updating Sync Status

    override suspend fun validateSubscription(source: String) {
        // Cleared first, so that any error read just below must have come from
        // getSubscriptionPurchase.
        _billingErrors.value = null

        // Query Google Subscriptions
        val purchase = getSubscriptionPurchase()
        // Kept before the next reset so that the drop log can report the purchase-query error as
        // P_Reason.
        val xError = _billingErrors.value?.value

        // From here on, billingErrors only collects errors from the validation steps, such as a
        // RevenueCat failure, and those appear as Billing_error.
        _billingErrors.value = null
        Timber.d("Validate subscription $purchase")
        // Use backend Data
        val status = if (purchase == null) {
            // Check 3rd party sources
            validate3rdPartySubscription()
        } else {
            validateGoogleSubscription(purchase)
        }


        // Log subscription drop
        val currrentStatus = prefManager.subscribeStatus
        // Logs only when a stored Valid status changes; for example, Valid(1000) followed by
        // Valid(2000) is logged with the WEIRD reason showing both expiry dates.
        if (currrentStatus is SubscriptionStatus.Valid && currrentStatus != status) {
            val reason = if (status is SubscriptionStatus.Invalid) {
                status.reason ?: "Invalid"
            } else if (status is SubscriptionStatus.Unknown) {
                "UNKN"
            } else {
                "WEIRD ${currrentStatus.expirationDate} ${(status as SubscriptionStatus.Valid).expirationDate}"
            }
            amplitudeLogger.logEvent(
                "Verification_Drop", mapOf(
                    "Source" to source,
                    "Purchase" to if (purchase != null) "1" else "0",
                    "Sid_by" to (prefManager.sidBy?.name ?: "None"),
                    "Billing_error" to (_billingErrors.value?.peek() ?: "None"),
                    "Reason" to reason,
                    "P_Reason" to (xError?: "None")
                )
            )
        }
        // Stored before it is published, so a new repository reads this result from prefManager as
        // its starting value.
        prefManager.subscribeStatus = status
        _subscribed.value = status
    }

    internal suspend fun getSubscriptionPurchase(): Purchase? {
        // The history query acts only as a gate: an error or an empty history resumes with null,
        // which sends validation to the third-party path.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchaseHistoryAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, purchaseHistoryRecordList ->
                if (!validateBillingResult(billingResult, purchaseHistoryRecordList)) {
                    // The error is stored by validateBillingResult
                    continuation.resume(null)
                    return@queryPurchaseHistoryAsync // exit out of lambda
                    // `return@` syntax is how you return from a lambda from within inlined functions such as this one
                }
                // Get all the Google subscriptions for user. We will validate it against backend.

                // Get the first purchased subscription
                val clientResponse = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                // The purchase itself comes from queryPurchases, not from the history records, and
                // the first one in PURCHASED state is used.
                val listPurchase = clientResponse.purchasesList!!
                continuation.resume(listPurchase.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            }

        }
    }

    internal suspend fun validateGoogleSubscription(purchase: Purchase): SubscriptionStatus {
        // A backend Unknown, such as a timeout or an HTTP code above 400, is settled by
        // RevenueCat, which gives either Valid or Invalid with the backend reason.
        return when (val status = validateByApi(purchase)) {
            is RemoteSubscriptionStatus.Valid -> {
                // Subscription is valid
                amplitudeLogger.logEvent("Verified_Backend")
                SubscriptionStatus.Valid(status.expirationDate)
            }
            is RemoteSubscriptionStatus.Invalid -> {
                // Subscription is no longer valid
                SubscriptionStatus.Invalid(status.reason)
            }
            is RemoteSubscriptionStatus.Unknown -> {
                if (validateByRevenueCat()) {
                    amplitudeLogger.logEvent("Verified_RevenueCat")
                    // RevenueCat gives no expiry here, so the largest Long acts as a status with
                    // no end date.
                    SubscriptionStatus.Valid(Long.MAX_VALUE)
                } else {
                    SubscriptionStatus.Invalid(status.reason)
                }

            }
        }
    }

    /**
     * Resumes true only if the active "Premium" entitlement belongs to one of the two subscription
     * products; a RevenueCat error is stored as a billing error and resumes false.
     */
    private suspend fun validateByRevenueCat(): Boolean {
        return suspendCancellableCoroutine { cont ->
            Purchases.sharedInstance.getPurchaserInfoWith(
                { handlePurchaseInfoError(it); cont.resume(false) },
                { purchaserInfo ->
                    val activeInitiatedSubscriptions =
                        purchaserInfo.entitlements.active.filter { it.key == "Premium" }
                    val premiumSub = activeInitiatedSubscriptions.values.firstOrNull {
                        it.productIdentifier == "postme_premium_year" || it.productIdentifier == "postme_premium_month"
                    }
                    cont.resume(
                        premiumSub != null
                    )
                })

        }
    }

    private suspend fun validateByApi(purchase: Purchase): RemoteSubscriptionStatus {
        val tokenResponse = try {
            // Only the first SKU of the purchase is sent, together with its token.
            subscriptionApi.getPurchaseTokenDetails(
                GetPurchaseTokenDetails(
                    purchase.skus.first(),
                    purchase.purchaseToken
                )
            )
        } catch (th: Exception) {
            Timber.e(th)
            when (th) {
                is SocketTimeoutException -> return RemoteSubscriptionStatus.Unknown("STE")
                is HttpException -> {
                    when {
                        // For example, code 500 gives Unknown("RC: 500"), while 400 or lower is
                        // rethrown wrapped; exceptions other than timeouts and HTTP errors
                        // propagate unchanged to validateSubscription's caller.
                        th.code() > 400 -> return RemoteSubscriptionStatus.Unknown("RC: ${th.code()}")
                        else -> throw Exception(th)
                    }
                }
                else -> throw th
            }
        }
        if (tokenResponse.status == ResponseStatus.SUCCESS && tokenResponse.data != null) {
            val dto: PurchaseTokenDTO = tokenResponse.data

            // Valid only when the backend reports success and the expiry in milliseconds is not
            // earlier than the current time; an expired or unsuccessful token gives Invalid with
            // both values.
            return if ((dto.isSuccessful && dto.payload.expiryTimeMillis.toLong() >= Date().time)) {
                RemoteSubscriptionStatus.Valid(dto.payload.expiryTimeMillis.toLong())
            } else {
                val reason = "DTO ${dto.isSuccessful}, ${dto.payload.expiryTimeMillis}"
                RemoteSubscriptionStatus.Invalid(reason)
            }
        }
        // Reached when the response status is not SUCCESS or it carries no data, and the result is
        // left as Unknown.
        val reason = "R STATUS: ${tokenResponse.status}, ${tokenResponse.message}"
        return RemoteSubscriptionStatus.Unknown(reason)

    }

    private suspend fun validate3rdPartySubscription(): SubscriptionStatus {
        //TODO: We can do it more detailed like "You have android sunbscriptin but we could not validate it".
        val tokenResponse = subscriptionApi.get3rdPartySubscriptions()
        if (tokenResponse.status == ResponseStatus.SUCCESS && tokenResponse.data != null) {
            val dto: ThirdPartySubscriptionsDTO = tokenResponse.data
            // Expiry dates from both purchase tokens and receipts are pooled, so a future date
            // from either source counts.
            val listOf3rdPartyExpirations =
                dto.purchaseTokens.map { it.expiryDate } + dto.receipts.map { it.expiryDate }
            if (!listOf3rdPartyExpirations.any { it.isAfter(OffsetDateTime.now()) })
                return SubscriptionStatus.Invalid(
                    "3rd expiry dates list has no valid date"
                )

            // Takes the first future date in list order, not the latest one.
            return SubscriptionStatus.Valid(
                listOf3rdPartyExpirations.first { it.isAfter(OffsetDateTime.now()) }
                    .toInstant().toEpochMilli()
            )
        }
        // Any unsuccessful or empty response is treated as Invalid rather than Unknown.
        return SubscriptionStatus.Invalid("3rd ${tokenResponse.status}, ${tokenResponse.data}")
    }

    private fun handlePurchaseInfoError(purchasesError: PurchasesError) {
        // Stored without a reset, so it shows up as Billing_error if the same validation logs a
        // drop.
        _billingErrors.value = Event(purchasesError.message)
    }


}

package symerio.instaspacer.network.subscription.response

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Subscriptions the account holds: Google purchase tokens and Apple receipts, each with its expiry.
 */
class ThirdPartySubscriptionsDTO(
    @SerializedName("purchase_tokens") val purchaseTokens: List<SubscriptionExpiryDTO>,
    val receipts: List<SubscriptionExpiryDTO>
)

class SubscriptionExpiryDTO(
    @SerializedName("expiry_date") val expiryDate: OffsetDateTime
)

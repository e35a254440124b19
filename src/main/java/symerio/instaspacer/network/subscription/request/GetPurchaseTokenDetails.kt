package symerio.instaspacer.network.subscription.request

import com.google.gson.annotations.SerializedName

/**
 * Serialized by Gson as {"sku": ..., "purchase_token": ...}.
 */
class GetPurchaseTokenDetails(
    @SerializedName("sku") val sku: String,
    @SerializedName("purchase_token") val purchaseToken: String,
)

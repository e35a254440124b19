package symerio.instaspacer.network.subscription.response

import com.google.gson.annotations.SerializedName

/**
 * The store's answer for one purchase token, as the backend relays it.
 */
class PurchaseTokenDTO(
    @SerializedName("is_successful") val isSuccessful: Boolean,
    val payload: PurchaseTokenPayloadDTO
)

class PurchaseTokenPayloadDTO(
    @SerializedName("expiry_time_millis") val expiryTimeMillis: String
)

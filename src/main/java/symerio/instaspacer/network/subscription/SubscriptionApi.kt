package symerio.instaspacer.network.subscription

import symerio.instaspacer.network.BaseResponse
import symerio.instaspacer.network.subscription.request.GetPurchaseTokenDetails
import symerio.instaspacer.network.subscription.response.PurchaseTokenDTO
import symerio.instaspacer.network.subscription.response.ThirdPartySubscriptionsDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The backend checks a Google Play purchase token, and lists the subscriptions the account holds
 * from other stores.
 */
interface SubscriptionApi {
    @POST("subscriptions/google/token")
    suspend fun getPurchaseTokenDetails(@Body request: GetPurchaseTokenDetails): BaseResponse<PurchaseTokenDTO>

    @GET("subscriptions")
    suspend fun get3rdPartySubscriptions(): BaseResponse<ThirdPartySubscriptionsDTO>
}

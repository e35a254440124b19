/*
 * Request body that carries a Google ID token, which Gson writes under the JSON key id_token.
 */
package symerio.instaspacer.network.auth.request

import com.google.gson.annotations.SerializedName

class CookieSessionRequest(
    @SerializedName("id_token") val idToken: String,
)

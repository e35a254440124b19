/*
 * Groups the network layer's string constants in a companion object.
 */
package symerio.instaspacer.network

class Config {
    companion object {
        const val BASE_URL = "https://www.instagram.com/"

        const val PREFIX = "/?__a=1"

        const val USER_PREFIX = "{user_name}"
        const val USER_NAME = "user_name"
    }
}

/*
 * Firebase messaging service whose new-token callback only defers to the base class.
 */
package symerio.instaspacer.service

import com.google.firebase.messaging.FirebaseMessagingService

open class MyFirebaseInstanceIDService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}

package symerio.instaspacer.service

import com.google.firebase.messaging.FirebaseMessagingService

open class MyFirebaseInstanceIDService : FirebaseMessagingService() {
    /**
     * Only calls the base class; the new token is not kept here.
     */
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }
}

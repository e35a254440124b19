package symerio.instaspacer.service

import symerio.instaspacer.Helper.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // A missing payload or field gives the text "null" here, not a Kotlin null, and that text
        // is shown.
        val title: String = message.notification?.title.toString()
        val body: String = message.notification?.body.toString()

        NotificationHelper(this, 101)
                .creatNotivication(title, body)
    }
}

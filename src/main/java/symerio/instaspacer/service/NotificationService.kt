package symerio.instaspacer.service

import symerio.instaspacer.Helper.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // A message with no notification part (data only) shows nothing; a missing field is blank.
        val notification = message.notification ?: return
        val title: String = notification.title.orEmpty()
        val body: String = notification.body.orEmpty()

        NotificationHelper(this, 101)
                .creatNotivication(title, body)
    }
}

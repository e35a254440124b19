/*
 * A service that refuses binding and stops itself once the app's task is removed.
 */
package symerio.instaspacer.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ClosingService : Service() {
    override fun onBind(intent: Intent): IBinder? = null
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}

package symerio.instaspacer.Helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import symerio.instaspacer.ui.main.MainActivity
import symerio.instaspacer.R

class NotificationHelper(var ctx: Context, var id: Int) {

    private lateinit var mNotificationManager: NotificationManager
    private lateinit var mBuilder: NotificationCompat.Builder
    private val NOTIFICATION_CHANNEL_NAME = "Diets"

    /**
     * Every call posts under the same id, so it replaces the earlier notification with this id.
     */
    fun creatNotivication(title: String, message: String) {

        val notificationIntent = Intent(ctx, MainActivity::class.java)

        // Needed to start an activity from a context that may not be an activity.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and updates its intent.
        val contentIntent: PendingIntent =
            PendingIntent.getActivities(
                ctx, 0,
                arrayOf(
                    notificationIntent
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
        //Creating Notification Builder
        mBuilder = NotificationCompat.Builder(ctx, id.toString())
        //Notification Content
        mBuilder.setSmallIcon(R.drawable.ic_play_icon_mono)
            .setContentTitle(title)
            .setContentText(message).setAutoCancel(false)
            //Sound
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            // Set the intent that will fire when the user taps the notification
            .setContentIntent(contentIntent)
        mNotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id equals the notification id. Once a channel exists, Android keeps its
            // importance, lights and vibration even if this code changes them.
            val notificationChannel =
                NotificationChannel(id.toString(), NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            //Boolean value to set if lights are enabled for Notifications from this Channel
            notificationChannel.enableLights(true)
            //Boolean value to set if vibration are enabled for Notifications from this Channel
            notificationChannel.enableVibration(true)
            //Sets the color of Notification Light
            notificationChannel.lightColor = Color.RED
            //Set the vibration pattern for notifications. Pattern is in milliseconds with the format {delay,play,sleep,play,sleep...}
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            //Pass the Notification Channel to the Builder
            mBuilder.setChannelId(id.toString())
            //Create the channel for the notification
            mNotificationManager.createNotificationChannel(notificationChannel) }
        //Finally publish the notification
        mNotificationManager.notify(id, mBuilder.build())
    }
}

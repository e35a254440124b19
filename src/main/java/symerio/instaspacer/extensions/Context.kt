/*
 * Extension helpers on Context open store pages, check permissions, reach default preferences, ask
 * the media scanner to index a file, and start services or build pending intents. The store
 * openers try a market: intent first and fall back to a web page through browse when no app
 * handles it. The restart helpers look up running services by class name, stop a match, then start
 * it again. Each pending-intent helper uses the application context and request code 0.
 */
package symerio.instaspacer.extensions

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.preference.PreferenceManager

import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import org.jetbrains.anko.activityManager
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startService
import org.jetbrains.anko.stopService

/**
 * NEW_TASK lets this start from a non-Activity context; the default id opens this app's own
 * listing.
 */
fun Context.openMarket(id: String = this.packageName) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, "market://details?id=$id".toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        browse("https://play.google.com/store/apps/details?id=$id", true)
    }
}

/**
 * The web fallback passes the same name as a developer id.
 */
fun Context.openPublisher(name: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, "market://search?q=pub:$name".toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        browse("https://play.google.com/store/apps/dev?id=$name", true)
    }
}

/**
 * With no permissions passed, all returns true.
 */
fun Context.areGranted(vararg permissions: String): Boolean {
    return permissions.all {
        checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * requestedPermissions is null when the package requests none, giving an empty array.
 */
val Context.allAppPermissions: Array<String>
    get() = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions ?: arrayOf()

/**
 * Resource id 0 yields null without calling create.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.createXmlDrawable(@DrawableRes drawable: Int): VectorDrawableCompat? =
    if (drawable != 0) VectorDrawableCompat.create(resources, drawable, theme) else null

val Context.preferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

/**
 * Notifies the scanner twice: a broadcast carrying a file Uri, and a MediaScannerConnection call
 * without a callback.
 */
fun Context.scanFile(path: String) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = path.toFileUri()
    sendBroadcast(intent)
    MediaScannerConnection.scanFile(applicationContext, arrayOf(path), null, null)
}

/**
 * Falls back to an empty Intent when the package has no launch activity.
 */
val Context.launchAppIntent: Intent
    get() = packageManager.getLaunchIntentForPackage(packageName) ?: Intent()

private inline fun <reified T : Service> Context.startForegroundService() {
    if (isOreoPlus()) startForegroundService(intentFor<T>()) else startService<T>()
}

private inline fun <reified T : Service> Context.restartForegroundService() {
    // Int.MAX_VALUE leaves the list uncapped before matching by class name.
    if (activityManager.getRunningServices(Int.MAX_VALUE).any { T::class.java.name == it.service.className }) {
        stopService<T>()
    }
    startForegroundService<T>()
}

private inline fun <reified T : Service> Context.restartService() {
    if (activityManager.getRunningServices(Int.MAX_VALUE).any { T::class.java.name == it.service.className }) {
        stopService<T>()
    }
    startService<T>()
}

/**
 * With request code 0 and FLAG_UPDATE_CURRENT, a later call with an equal intent replaces the
 * extras of the earlier one.
 */
private inline fun <reified T : BroadcastReceiver> Context.pendingReceiverFor(flags: Int = PendingIntent.FLAG_UPDATE_CURRENT, vararg params: Pair<String, Any?>): PendingIntent =
    PendingIntent.getBroadcast(applicationContext, 0, intentFor<T>(*params), flags)

private inline fun <reified T : BroadcastReceiver> Context.pendingReceiverFor(action: String, flags: Int = PendingIntent.FLAG_UPDATE_CURRENT): PendingIntent {
    // The intent carries only the action, with no component set.
    val intent = Intent(action)
    return PendingIntent.getBroadcast(applicationContext, 0, intent, flags)
}

private inline fun <reified T : Activity> Context.pendingActivityFor(flags: Int = PendingIntent.FLAG_UPDATE_CURRENT, vararg params: Pair<String, Any?>): PendingIntent =
    PendingIntent.getActivity(applicationContext, 0, intentFor<T>(*params), flags)

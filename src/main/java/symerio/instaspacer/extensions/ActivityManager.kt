/*
 * ActivityManager helpers that look up this process's name by its pid and test whether a given
 * Service class is among the running services.
 */
package symerio.instaspacer.extensions

import android.app.ActivityManager
import android.app.Service

fun ActivityManager.getProcessName(): String {
    val myPid = android.os.Process.myPid()
    for (processInfo in runningAppProcesses) {
        if (processInfo.pid == myPid) {
            return processInfo.processName
        }
    }
    // Empty string when no listed process has this pid.
    return ""
}

private inline fun <reified T: Service> ActivityManager.isServiceRunning(): Boolean =
        getRunningServices(Integer.MAX_VALUE).any { it.service.className == T::class.java.name }

// Stands for PermissionsDispatcher ktx's withPermissionsCheck (not served here): runs the block at
// once when every permission is held, otherwise asks for them through the activity's result registry
// and runs the block, or the denied / never-ask-again callback, on the answer.
package permissions.dispatcher.ktx

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import permissions.dispatcher.PermissionRequest
import java.util.concurrent.atomic.AtomicInteger

private val requestKeys = AtomicInteger()

fun FragmentActivity.withPermissionsCheck(
    vararg permissions: String,
    onShowRationale: ((PermissionRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        requiresPermission()
        return
    }
    val request = object : PermissionRequest {
        override fun proceed() {
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activityResultRegistry.register(
                "permissions.dispatcher.ktx#" + requestKeys.incrementAndGet(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { granted ->
                launcher.unregister()
                when {
                    permissions.all { granted[it] == true } -> requiresPermission()
                    // No rationale to show after a refusal means the user chose "don't ask again".
                    onNeverAskAgain != null && permissions.none {
                        ActivityCompat.shouldShowRequestPermissionRationale(this@withPermissionsCheck, it)
                    } -> onNeverAskAgain()
                    else -> onPermissionDenied?.invoke()
                }
            }
            launcher.launch(arrayOf(*permissions))
        }
    }
    if (onShowRationale != null && permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
        onShowRationale(request)
    } else {
        request.proceed()
    }
}

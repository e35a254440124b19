@file:JvmName("SyncActivityKt")

package symerio.instaspacer.ui.sync

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The ViewModel is scoped to this activity, so configuration changes reuse it.
 */
inline fun <reified T: ViewModel>
        AppCompatActivity.viewModel(
    factory: ViewModelProvider.Factory
): T {
    val vm = ViewModelProvider(this, factory)
    return vm.get(T::class.java)
}

/*
 * Extension that gets an activity-scoped ViewModel of the reified type T from the given factory.
 */
package symerio.instaspacer.ui.sync

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T: ViewModel>
        AppCompatActivity.viewModel(
    factory: ViewModelProvider.Factory
): T {
    return ViewModelProvider(this, factory).get(T::class.java)
}

/*
 * showSnackbar needs the fragment's view to exist, because requireView throws otherwise. viewModel
 * gets a ViewModel of the reified type, scoped to the fragment, through the given factory.
 */
package symerio.instaspacer.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackbar(message: String, length: Int = Snackbar.LENGTH_SHORT) {
  Snackbar.make(requireView(), message, length).show()
}

inline fun <reified T : ViewModel> Fragment.viewModel(factory: ViewModelProvider.Factory) =
  ViewModelProvider(this, factory).get(T::class.java)

/*
 * Builds view models for ViewModelProvider by searching the Dagger-built map of view model class
 * to provider.
 */
package symerio.instaspacer.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First registered class the requested type is assignable from
        var creator: Provider<out ViewModel>? = null

        for ((key, value) in creators) {
            // isAssignableFrom accepts the key itself or any subclass, so a request for
            // ViewModel::class would return whichever entry the loop reaches first.
            if (modelClass.isAssignableFrom(key)) {
                creator = value
                break
            }
        }

        if (creator == null) throw IllegalArgumentException("Unknown VM class $modelClass")

        // Any exception thrown while the provider constructs the view model is rethrown wrapped in
        // a RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

}

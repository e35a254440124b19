/*
 * Supplies the show_sync navigation action that takes the user from sign-in to the sync screen.
 */
package symerio.instaspacer.ui.sync.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import symerio.instaspacer.R

class SyncAuthFragmentDirections private constructor() {
    companion object {
        fun showSync(): NavDirections = ActionOnlyNavDirections(R.id.show_sync)
    }
}

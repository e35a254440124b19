/*
 * Defines the navigation actions out of the sync screen. Each is a NavDirections that carries only
 * an action id and no arguments.
 */
package symerio.instaspacer.ui.sync.sync

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import symerio.instaspacer.R

class SyncFragmentDirections private constructor() {
  companion object {
    fun showSyncAuth(): NavDirections = ActionOnlyNavDirections(R.id.show_sync_auth)

    fun showSubscribe(): NavDirections = ActionOnlyNavDirections(R.id.show_subscribe)
  }
}

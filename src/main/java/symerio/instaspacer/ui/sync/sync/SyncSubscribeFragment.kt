/*
 * Subscribe screen for the sync flow. Closing it pops the navigation back stack, but only once the
 * fragment is resumed.
 */
package symerio.instaspacer.ui.sync.sync

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import symerio.instaspacer.SubscribeFragment

class SyncSubscribeFragment : SubscribeFragment() {
	override fun closeSubscribe() {
		lifecycleScope.launchWhenResumed {
			findNavController().popBackStack()
		}
	}

}

/*
 * Moxy view state for MainFragmentView; with no commands declared, it has nothing to record or
 * forward.
 */
package symerio.instaspacer.mvp.views

import moxy.viewstate.MvpViewState

class `MainFragmentView$$State` : MvpViewState<MainFragmentView>(), MainFragmentView {
}
